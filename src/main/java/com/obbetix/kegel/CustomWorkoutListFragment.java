/*
 * Lists the user's custom workouts, reloading them from the database on every resume, and opens
 * the workout details screen when a row is tapped. Each row shows a workout title from a custom
 * layout. A tap passes the chosen Practice as the "workout" extra, or no extra when the position
 * is past the end of the list. In one case with exactly one saved workout, an upgrade message is
 * shown instead.
 */
package com.obbetix.kegel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.util.DatabaseHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

public class CustomWorkoutListFragment extends ListFragment {

    private List<Practice> workoutList;

    /**
     * Keeps its own list reference and reports that list's size from getCount, so rows come from
     * this list rather than from ArrayAdapter's internal storage.
     */
    class WorkoutAdapter extends ArrayAdapter<Practice> {

        Context context;
        List<Practice> workoutList;


        public WorkoutAdapter(Context context, List<Practice> objects) {
            super(context, android.R.layout.simple_list_item_2);
            this.context = context;
            this.workoutList = objects;
        }

        @Override
        public int getCount() {
            return workoutList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if the position equals the list size or the row's tag
            // equals this workout's id; otherwise a new row is inflated and given the title.
            boolean canReuse = false;
            if(convertView != null){
                if (position == workoutList.size()
                        || workoutList.get(position).getId().equals(convertView.getTag())) {
                    canReuse = true;
                }
            }

            if(!canReuse){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.new_workout_item, null);
                ((TextView) convertView.findViewById(R.id.customWorkoutTextView)).setText(workoutList.get(position).getTitle());
            }

            return convertView;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list reflects database changes made while the
        // fragment was hidden.
        workoutList = new DatabaseHelper(getActivity()).getAllCustomWorkouts();
        setListAdapter(new WorkoutAdapter(getActivity(), workoutList));
        setEmptyText(getResources().getText(R.string.custom_workout_empty));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if(position == workoutList.size() && workoutList.size() == 1 && MainActivity.isPremium){
            Crouton crouton = Crouton.makeText(getActivity(),"Upgrade to Premium verison now to get unlimited workout + Ads free" ,Style.INFO);
            crouton.setLifecycleCallback(new LifecycleCallback() {
                @Override
                public void onDisplayed() {
                }

                @Override
                public void onRemoved() {

                }
            });
            crouton.show();
        } else {
            Intent i = new Intent(getActivity(), CustomeWorkoutDetails.class);
            // Positions at or beyond the list size open the details screen with no workout extra.
            if (position < workoutList.size()) {
                i.putExtra("workout", workoutList.get(position));
            }
            startActivity(i);
        }
    }

}
