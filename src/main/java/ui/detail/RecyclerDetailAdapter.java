/*
 * Binds each joke to a full-size card in the detail list and handles its buttons: add or remove a
 * favorite, jump to a random card, and share the text. The adapter reaches its host only through
 * DetailListener, which supplies the preferences for the card background, the context for toasts
 * and the share chooser, and updateJoke for saving changes. Binding a joke marked new shows its
 * badge, then clears the flag on that object and saves it. Scrolling a card's text down slides its
 * bottom bar away, and scrolling up brings it back.
 */
package ui.detail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ot.oromosarcasm.R;

import di.SharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import model.Joke;

import utils.ZoomTextView;

public class RecyclerDetailAdapter extends RecyclerView.Adapter<RecyclerDetailAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument; getItemCount and getRandomJoke read
     * whatever list was passed in.
     */
    private List<Joke> jokes = new ArrayList<>();
    Context context;
    LinearLayoutManager llm;

    public RecyclerDetailAdapter(List<Joke> jokes, LinearLayoutManager llm, DetailListener detailListener) {
        this.jokes = jokes;
        this.llm = llm;
        this.detailListener = detailListener;
        // The listener must be non-null here, since the context is taken from it at construction.
        this.context = detailListener.getContext();
    }

    DetailListener detailListener;

    public interface DetailListener {
        SharedPreferences getSharedPreference();

        void updateJoke(Joke joke);

        Context getContext();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater =
                LayoutInflater.from(viewGroup.getContext());

        View card = inflater.inflate(R.layout.card_detail_joke, viewGroup, false);


        View view = card.findViewById(R.id.background);
        // Golden wins when both checks would pass; with neither, the layout's own background
        // stays. The theme is read only when a holder is created, so recycled holders keep the
        // background they were made with.
        if (SharedPref.isThemeGolden(detailListener.getSharedPreference())) {

            view.setBackgroundResource(R.drawable.background);

        } else if (SharedPref.isThemeGrey(detailListener.getSharedPreference())) {

            view.setBackgroundResource(R.drawable.background2);
        }
        return new MyViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // position is the adapter position, kept by the holder for the random-jump button.
        myViewHolder.setData(position, jokes.get(position));
    }

    @Override
    public int getItemCount() {
        return jokes.size();
    }


    /**
     * One holder per visible card; setData replaces the joke, position, click listeners and scroll
     * listener on every bind, so a recycled holder always acts on the joke it now shows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        ZoomTextView textView;

        ImageButton imageButtonShare, imageButtonRandom, imageButtonFavorite, imageButtonAddFavorite;
        View viewNew, bottomNavigation;
        NestedScrollView nested_content;
        int position = 0;
        Joke joke;
        /**
         * True while the bottom bar is translated off-screen; animateNavigation uses it to skip
         * repeated requests in the same direction.
         */
        boolean isNavigationHide = false;

        public MyViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textViewDetail);

            imageButtonShare = itemView.findViewById(R.id.imageButtonShare);
            imageButtonRandom = itemView.findViewById(R.id.imageButtomRandom);
            imageButtonFavorite = itemView.findViewById(R.id.imageButtomFavorite);
            imageButtonAddFavorite = itemView.findViewById(R.id.imageButtomAddFavorite);
            viewNew = itemView.findViewById(R.id.viewNew);
            bottomNavigation = itemView.findViewById(R.id.bottomNavigation);
            nested_content = itemView.findViewById(R.id.nested_scroll_view);

        }

        public void setData(int position, final Joke joke) {
            this.joke = joke;
            this.position = position;
            imageButtonFavorite.setOnClickListener(this);
            imageButtonAddFavorite.setOnClickListener(this);
            imageButtonRandom.setOnClickListener(this);
            imageButtonShare.setOnClickListener(this);
            textView.setText(joke.getText());
            // The badge is decided from the flag before it is cleared further down, so the first
            // bind shows it and any later bind of this same object does not.
            if (joke.isNewJoke()) {
                viewNew.setVisibility(View.VISIBLE);
            } else {
                viewNew.setVisibility(View.GONE);
            }
            updateViews(joke);
            nested_content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (scrollY < oldScrollY) { // up
                        animateNavigation(false);

                    }

                    if (scrollY > oldScrollY) { // down
                        // not "else" statement to ignore same Y position

                        animateNavigation(true);
                    }
                }
            });
            // The joke object from the list is changed in memory and then saved through the
            // listener on a background thread.
            if (joke.isNewJoke()) {
                joke.setNewJoke(false);
                detailListener.updateJoke(joke);

            }

        }

        @Override
        public void onClick(View v) {
            // Only the four button ids are handled; a click from any other view does nothing.
            switch (v.getId()) {
                case R.id.imageButtomAddFavorite: {
                    addToFavorite(joke);
                    break;
                }
                case R.id.imageButtomFavorite: {
                    removeFromFavorite(joke);

                    break;
                }


                case R.id.imageButtomRandom: {
                    getRandomJoke(position);

                    break;
                }
                case R.id.imageButtonShare: {
                    shareJoke(joke);

                    break;
                }
            }

        }

        /**
         * Multiplies the current pixel size by the gesture's scale factor, for example 40 px times
         * 1.1 gives 44 px, and sets it back in pixels so no density conversion is applied.
         */
        class simpleOnScaleGestureListner extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float textSize = textView.getTextSize() * detector.getScaleFactor();
                Log.d("!!", "size" + textSize);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                return super.onScale(detector);
            }
        }

        private void animateNavigation(boolean hide) {
            // Returns early when the bar is already in the requested state, such as hide=true
            // while hidden, so a run of scroll events starts one animation rather than many.
            if (isNavigationHide && hide || !isNavigationHide && !hide)
                return;
            isNavigationHide = hide;
            // Twice the bar's height moves it fully below the card, for example 56 px gives 112
            // px; 0 returns it to its laid-out spot.
            int moveY = hide ? (2 * bottomNavigation.getHeight()) : 0;
            bottomNavigation.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
        }


        /**
         * The flag is set before the save and before updateViews, so the stored row and the
         * visible button both reflect the new state.
         */
        private void addToFavorite(Joke joke) {
            joke.setFavorite(true);
            Toast.makeText(context, "Added to favorite", Toast.LENGTH_SHORT).show();
            detailListener.updateJoke(joke);
            updateViews(joke);
        }

        private void removeFromFavorite(Joke joke) {
            joke.setFavorite(false);
            detailListener.updateJoke(joke);

            Toast.makeText(context, "Removed from favorite", Toast.LENGTH_SHORT).show();
            updateViews(joke);
        }

        private void shareJoke(Joke joke) {
            String shareBody = joke.getText();


            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
        }

        private void getRandomJoke(int position) {
            // nextInt(n) gives 0 to n-1, for example 0 to 4 for five jokes, and it can pick the
            // card already shown.
            Random random = new Random();
            // Throws when the list is empty. The random card is scrolled to the start, with no
            // offset.
            llm.scrollToPositionWithOffset(random.nextInt(jokes.size()), 0);
        }

        private void updateViews(Joke joke) {
            // Exactly one of the two favorite buttons is visible, matching the joke's flag.
            if (joke.isFavorite()) {
                imageButtonAddFavorite.setVisibility(View.GONE);
                imageButtonFavorite.setVisibility(View.VISIBLE);
            } else {
                imageButtonAddFavorite.setVisibility(View.VISIBLE);
                imageButtonFavorite.setVisibility(View.GONE);
                // Fires any click listener set on the text view each time a non-favorite joke's
                // views are refreshed.
                textView.performClick();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("!!", "onTouch");
            // Passes the touch on as a click and returns false, so the view's normal touch
            // handling still runs.
            v.performClick();
            return false;
        }
    }
}
