/*
 * Plain holder of a date, its text form and a repetition count, all in public fields.
 */
package com.obbetix.kegel.objects;

import java.util.Date;

public class Progress {
    public Date date;
    public String dateStr;
    public int reps;
}
