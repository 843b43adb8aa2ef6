/*
 * Supplies list rows for quotes by inflating the liked_quote_item layout and setting each quote's
 * content text. The count comes from the list passed to the constructor, not from ArrayAdapter's
 * own storage, which is left empty.
 */
package com.obbetix.kegel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obbetix.kegel.objects.Quote;

import java.util.List;

class QuoteAdapter extends ArrayAdapter<Quote>
{
    Context context;
    List<Quote> quoteList;

    public QuoteAdapter(Context context, List<Quote> objects)
    {
        super(context, android.R.layout.simple_list_item_2);
        this.context = context;
        quoteList = objects;
    }

    @Override
    public int getCount()
    {
        return quoteList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view is returned unchanged only when its tag equals the id of the quote at
        // this position; otherwise a new row is inflated and filled.
        if (convertView == null || (position != quoteList.size() && !quoteList.get(position).getId().equals(convertView.getTag())))
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.liked_quote_item, null);
            TextView quoteContent = convertView.findViewById(R.id.customWorkoutTextView);
            quoteContent.setText(quoteList.get(position).getContent());

            return convertView;
        }
        return convertView;
    }
}
