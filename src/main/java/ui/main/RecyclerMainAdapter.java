/*
 * Shows jokes as cards in a RecyclerView, with a text search that narrows the shown list without
 * touching the full one. jokes holds the full list and jokesFiltered the shown one; both start as
 * the same list, and the filter swaps jokesFiltered on the UI thread before redrawing. Each
 * created card takes its layout from the theme stored in the listener's SharedPreferences, and
 * every created and bound item passes through a spring animator. Tapping a card opens the detail
 * screen.
 */
package ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ot.oromosarcasm.R;

import di.SharedPref;

import java.util.ArrayList;
import java.util.List;

import model.Joke;

import ui.detail.DetailActivity;

import utils.SpringyAdapterAnimationType;
import utils.SpringyAdapterAnimator;

public class RecyclerMainAdapter extends RecyclerView.Adapter<RecyclerMainAdapter.MyViewHolder> implements Filterable{
    /**
     * Full list; the filter searches this one and the click handler looks joke indexes up in it.
     */
    private List<Joke> jokes = new ArrayList<>();
    /**
     * Shown list; getItemCount and onBindViewHolder read it, so its size and positions decide what
     * the RecyclerView draws.
     */
    private List<Joke> jokesFiltered = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any card exists, so click
     * handlers always find it set.
     */
    private Context context;
    private SpringyAdapterAnimator animator;
    private MainRecylerViewListener mainRecylerViewListener;

    public RecyclerMainAdapter(List<Joke> jokes, MainRecylerViewListener mainRecylerViewListener, RecyclerView recyclerView) {
        this.jokes = jokes;
        // Both fields point at the same list object, not a copy, until a filter result replaces
        // jokesFiltered.
        this.jokesFiltered = jokes;
        this.mainRecylerViewListener = mainRecylerViewListener;

        animator = new SpringyAdapterAnimator(recyclerView);
        animator.setSpringAnimationType(SpringyAdapterAnimationType.SLIDE_FROM_LEFT);
        animator.addConfig(85, 15);
    }

    @Override
    public Filter getFilter() {
        // A fresh Filter is returned on each call; the lists it reads and replaces belong to the
        // adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a background worker thread; publishResults then runs on the UI thread,
                // and only it changes the list that the view reads.
                String charString = charSequence.toString();
                List<Joke> matches;
                if (charString.isEmpty()) {
                    // An empty query gives back the full list object itself, so clearing the
                    // search restores every joke.
                    matches = jokes;
                } else {
                    List<Joke> filteredList = new ArrayList<>();
                    for (Joke row : jokes) {

                        // Case-insensitive substring match on the full text, not the short text on
                        // the card: the query "Cat" matches "the cat sat".
                        if (row.getText().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                jokesFiltered = (List<Joke>) filterResults.values;
                Log.d("filtered", jokesFiltered.size()+"(2)");
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Themes are checked in order golden, grey, then white as the fallback; if both flags were
        // set, golden would win.
        if(SharedPref.isThemeGolden(mainRecylerViewListener.getSharedPreference())){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_joke_golden, parent, false);
        }else if(SharedPref.isThemeGrey(mainRecylerViewListener.getSharedPreference())){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_joke_grey, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_joke_white, parent, false);
        }
        context = parent.getContext();
        animator.onSpringItemCreate(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position is an index into the shown list, so while a search is active it differs
        // from the index in jokes.
        holder.setData(position, jokesFiltered.get(position));
        animator.onSpringItemBind(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return jokesFiltered.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        View viewNew, card;
        int position = 0;
        private MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            card = itemView.findViewById(R.id.card);
            viewNew = itemView.findViewById(R.id.viewNew);

        }

        private void setData(final int position, final Joke joke) {
            textView.setText(joke.getShortText());
            // Visibility is set in both branches because holders are reused; otherwise a recycled
            // card could keep an earlier joke's new marker.
            if(joke.isNewJoke()){
                viewNew.setVisibility(View.VISIBLE);
            }else{
                viewNew.setVisibility(View.GONE);
            }

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        // The detail screen lists every joke, so the position is the joke's index
                        // in the full list, also while a search is active.
                        intent.putExtra("position", jokes.indexOf(joke));
                        context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Lets the adapter read the theme preferences from its host when it inflates cards.
     */
    public interface MainRecylerViewListener{
        SharedPreferences getSharedPreference();
    }
}
