/*
 * Describes one exercise routine as clench, hold and relax durations in milliseconds, plus a
 * repetition count. Four shared presets are built once from string resource ids, while custom
 * routines carry a plain title and an id. Callers look up a preset by a Program name constant or
 * by its localized title, and getDescription renders any routine as one line of text.
 */
package com.obbetix.kegel.objects;

import android.content.res.Resources;

import com.obbetix.kegel.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Practice implements  Serializable {
    private static final long serialVersionUID = 2670875220967714192L;
    /**
     * Preset arguments run titleId, clench, hold, relax, reps, so beginner is a 1500 ms clench, no
     * hold, a 1500 ms relax and 8 reps. These instances are static and shared, so any change to
     * one is seen by every caller.
     */
    public static Practice BEGINNER = new Practice(R.string.beginner_title, 1500, 0, 1500, 8);
    public static Practice INTERMEDIATE = new Practice(R.string.intermediate_title, 2000, 1000, 2000, 10);
    public static Practice ADVANCED = new Practice(R.string.advanced_title, 2000, 3000, 3000, 10);
    public static Practice EXTREME_5 = new Practice(R.string.practice_extreme, 1000, 5000, 2000, 10);

    public static String ASK_ME_TITLE = "ASKME";
    public static String BEGINNER_TITLE = "BEGINNER";
    public static String INTERMEDIATE_TITLE = "INTERMEDIATE";
    public static String ADVANCED_TITLE = "ADVANCED";

    /**
     * The order here sets the order of getTitleList, so list index i matches practices[i].
     */
    public static Practice[] practices = new Practice[] {BEGINNER, INTERMEDIATE, ADVANCED, EXTREME_5};
    public static String[] titles = new String[] { BEGINNER.getTitle(), INTERMEDIATE.getTitle(), ADVANCED.getTitle(), EXTREME_5.getTitle() };

    private Integer id = 0;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Marks user-made routines; the presets leave it false.
     */
    public boolean custom = false;
    private String title;
    private int titleId;
    private int reps;

    public long holdDuration;
    public long clenchDuration;
    public long relaxDuration;

    public Practice() {

    }

    public Practice(int titleId, long clenchDuration, long holdDuration, long relaxDuration, int reps) {
        this.titleId = titleId;
        this.clenchDuration = clenchDuration;
        this.holdDuration = holdDuration;
        this.relaxDuration = relaxDuration;
        this.reps = reps;
    }
    /**
     * The argument order differs from the preset constructor, with reps before the durations. No
     * titleId is set here, so these routines rely on title.
     */
    public Practice(int id, String title, int reps, long clenchDuration, long holdDuration, long relaxDuration, boolean custom) {
        this.id = id;
        this.title = title;
        this.reps = reps;
        this.clenchDuration = clenchDuration;
        this.holdDuration = holdDuration;
        this.relaxDuration = relaxDuration;
        this.custom = custom;
    }

    /**
     * Sets only the three durations; title, titleId and reps keep their defaults.
     */
    public Practice(long clenchDuration, long holdDuration, long relaxDuration) {
        this.clenchDuration = clenchDuration;
        this.holdDuration = holdDuration;
        this.relaxDuration = relaxDuration;
    }

    public String getTitle(Resources res) {
        return res.getString(titleId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public long getClenchDuration() {
        return clenchDuration;
    }

    public void setClenchDuration(long clenchDuration) {
        this.clenchDuration = clenchDuration;
    }

    public long getRelaxDuration() {
        return relaxDuration;
    }

    public void setRelaxDuration(long relaxDuration) {
        this.relaxDuration = relaxDuration;
    }

    public long getHoldDuration() {
        return holdDuration;
    }

    public void setHoldDuration(long holdDuration) {
        this.holdDuration = holdDuration;
    }

    /**
     * Uses the plain title when one is set, else the resource title. Clench and relax divide by
     * 1000f, but hold divides by the integer 1000. BEGINNER therefore shows 1.5, 0 and 1.5
     * seconds, and a 2500 ms hold would show as 2.
     */
    public String getDescription(Resources res) {
        StringBuilder sb = new StringBuilder();
        sb.append(title == null? res.getString(titleId):title).append(": ");
        sb.append(res.getString(R.string.clench_)).append(clenchDuration/1000f).append(res.getString(R.string.second)).append(" - ");
        sb.append(res.getString(R.string.hold)).append(holdDuration/1000).append(res.getString(R.string.second)).append(" - ");
        sb.append(res.getString(R.string.relax)).append(relaxDuration/1000f).append(res.getString(R.string.second));
        return  sb.toString();
    }

    /**
     * Maps a Program name constant to its preset; a name without a preset, such as
     * PROGRAM_AMATEUR, returns null.
     */
    public static Practice loadFromProgram(String program) {
        if (Program.PROGRAM_EXTREME5.equals(program))
            return EXTREME_5;
        else if (Program.PROGRAM_ADVANCED.equals(program))
            return ADVANCED;
        else if (Program.PROGRAM_INTERMEDIATE.equals(program))
            return INTERMEDIATE;
        else if (Program.PROGRAM_BEGINNER.equals(program))
            return BEGINNER;
        return null;
    }

    /**
     * Compares each preset's localized title with the given text and returns the first match, or
     * null. On a match it also writes that text into the shared preset's title field, which
     * getTitle() and getDescription then use.
     */
    public static Practice loadFromTitle(String practiceTitle, Resources resources) {
        for(int i = 0; i < practices.length; i++) {
            if (resources.getString(practices[i].titleId).equals(practiceTitle)) {
                practices[i].title = practiceTitle;
                return practices[i];
            }
        }
        return null;
    }

    public static ArrayList<String> getTitleList(Resources res) {
        ArrayList<String> list = new ArrayList<>();

        for(Practice p : practices) {
            list.add(res.getString(p.titleId));
        }
        return list;
    }
}
