/*
 * Lists the quotes the user has liked and opens one when it is tapped.
 */
package com.obbetix.kegel;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.obbetix.kegel.objects.Quote;
import com.obbetix.kegel.util.DatabaseHelper;

import java.util.List;

public class LikedQuotesListFragment extends ListFragment {
    private List<Quote> quotes;


    public LikedQuotesListFragment() {
    }

    /**
     * The list is reloaded from the database on every resume, so quotes liked elsewhere appear on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatabaseHelper db = new DatabaseHelper(getActivity());
        quotes = db.getLikedQuotes();
        setListAdapter(new QuoteAdapter(getActivity(), quotes));
        setEmptyText("You currently have no liked quote. Go to workout screen and find some :)");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), ViewQuoteActivity.class);
        // A tap outside the loaded list still opens the quote screen, just without a quote extra.
        if (position < quotes.size()) {
            intent.putExtra("quote", quotes.get(position));
        }
        startActivity(intent);
    }
}
