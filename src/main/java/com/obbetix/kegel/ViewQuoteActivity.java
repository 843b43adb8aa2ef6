/*
 * Shows one quote passed as the serialized "quote" extra, together with its author, and a button
 * that saves the quote to or removes it from the database under "quotable". The button's tag holds
 * the state: "liked" means the quote is saved and "like" means it is not, and updateLikeButton
 * changes the icon and tag together.
 */
package com.obbetix.kegel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obbetix.kegel.objects.Quote;
import com.obbetix.kegel.util.DatabaseHelper;

public class ViewQuoteActivity extends AppCompatActivity
{
    private TextView content;
    private TextView author;
    private ImageView likeQuoteButton;

    private Quote quote;
    private DatabaseHelper databaseHelper = new DatabaseHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The extra must be present, because its content and author are read below without a
        // check.
        quote = (Quote) getIntent().getSerializableExtra("quote");

        setContentView(R.layout.view_quote);
        try
        {
            // An absent action bar raises NullPointerException, which is ignored.
            getSupportActionBar().hide();
        }
        catch (NullPointerException e)
        {
        }

        content = findViewById(R.id.quote);
        author = findViewById(R.id.author);
        likeQuoteButton = findViewById(R.id.likeQuote);
        // The button starts tagged "liked", so the first tap takes the delete branch.
        likeQuoteButton.setTag("liked");

        content.setText("\"" + quote.getContent() + "\"");
        author.setText(" - " + quote.getAuthor());

        likeQuoteButton.setOnClickListener(view ->
        {
            String tagStr = (String) likeQuoteButton.getTag();
            // An empty tag or "like" saves the quote; any other tag deletes it.
            if (TextUtils.isEmpty(tagStr) || "like".equals(tagStr))
            {
                databaseHelper.saveQuote(quote, "quotable");
                updateLikeButton(R.drawable.liked, "liked");
            }
            else
            {
                Toast.makeText(ViewQuoteActivity.this, "Removed from liked quotes", Toast.LENGTH_LONG).show();
                databaseHelper.deleteQuote(quote.getId(), "quotable");
                updateLikeButton(R.drawable.like, "like");
            }
        });
    }

    private void updateLikeButton(int icon, String iconTag)
    {
        likeQuoteButton.setImageResource(icon);
        likeQuoteButton.setTag(iconTag);
    }
}
