/*
 * Fills a movie list entry from a Movie: the title, genres and year go to three text views, and
 * the watchlist state chooses the bookmark icon. The Movie's isOnWatchList MutableLiveData is
 * observed as local field 0. Its changes set bit 0x1 through onFieldChange, setMovie sets 0x2 and
 * invalidateAll sets 0x4. executeBindings clears the flags under the lock and tests them against
 * two masks: 0x7 for the bookmark icon and 0x6 for the texts, so a watchlist change alone redraws
 * only the icon.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

public class MovieEntryViewBindingImpl extends MovieEntryViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are reached by id rather than through binding tags, and they fill slots 5 to
        // 7 of the bindings array.
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.textViewDuration, 7);
    }

    public MovieEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: 0 to 4 for the views whose tags are cleared below, and 5 to 7 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MovieEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the isOnWatchList LiveData registered under id 0; each cast
        // must match the view type of its slot in the layout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.root.setTag(null);
        this.textViewGenre.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewYearFsk.setTag(null);
        this.watchlistBookmark.setTag(null);
        setRootTag(root);
        // Schedules the first full bind of the entry.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks, 0x7 and 0x6, so the next pass rewrites all three
                // texts and the icon and re-registers the observer.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id of "movie"
        if (18 == variableId) {
            // Throws ClassCastException for an object that is not a Movie; null is accepted, and
            // every read in the next pass then yields null or false.
            setMovie((com.obteria.com.vanek_core.model.movie.Movie) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovie(@Nullable com.obteria.com.vanek_core.model.movie.Movie Movie) {
        this.mMovie = Movie;
        synchronized(this) {
            // 0x2 lies in both masks, so a new movie refreshes the texts and the icon and moves
            // the observer to this movie's isOnWatchList.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so other ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMovieIsOnWatchList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    private boolean onChangeMovieIsOnWatchList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MovieIsOnWatchList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: toggling the watchlist sets 0x1. Since 0x1 & 0x7 is nonzero but 0x1
                    // & 0x6 is 0, only the bookmark icon is redrawn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during binding triggers a new pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String movieGenresAsString = null;
        boolean movieIsOnWatchListGetValue = false;
        android.graphics.drawable.Drawable boundViewWatchlistBookmardAndroidBkGetDrawableBoundViewWatchlistBookmardMovieIsOnWatchListValueBoundViewWatchlistBookmardAndroidBkDrawableBkDrawable = null;
        java.lang.String movieYear = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> movieIsOnWatchList = null;
        java.lang.String movieTitle = null;
        com.obteria.com.vanek_core.model.movie.Movie movie = mMovie;
        android.graphics.drawable.Drawable boundViewWatchlistBookmardJavaLangObjectNullAppCompatResourcesGetDrawable = null;
        android.content.Context boundViewWatchlistBookmardContext = null;
        int boundViewWatchlistBookmardMovieIsOnWatchListValueBoundViewWatchlistBookmardAndroidBkR1drawableIcBookmarkBorderBlack24dpBoundViewWatchlistBookmardAndroidBkR1drawableIcBookmarkBlack24dp = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (movie != null) {
                    // read movie.isOnWatchList
                    movieIsOnWatchList = movie.isOnWatchList();
                }
                // This runs even with null, so a previous movie's LiveData stops being observed
                // under id 0.
                updateLiveDataRegistration(0, movieIsOnWatchList);


                if (movieIsOnWatchList != null) {
                    // read movie.isOnWatchList.getValue()
                    movieIsOnWatchListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(movieIsOnWatchList.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(movieIsOnWatchListGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(watchlistBookmark.getContext(), movieIsOnWatchList.getValue() ? R.drawable.ic_bookmark_black_24dp : R.drawable.ic_bookmark_border_black_24dp)
                boundViewWatchlistBookmardMovieIsOnWatchListValueBoundViewWatchlistBookmardAndroidBkR1drawableIcBookmarkBorderBlack24dpBoundViewWatchlistBookmardAndroidBkR1drawableIcBookmarkBlack24dp = ((movieIsOnWatchListGetValue) ? (R.drawable.ic_bookmark_black_24dp) : (R.drawable.ic_bookmark_border_black_24dp));
            // read watchlistBookmark.getContext()
            boundViewWatchlistBookmardContext = watchlistBookmark.getContext();

            // Loads the drawable through AppCompatResources with the bookmark view's own context.
            // true picks ic_bookmark_black_24dp, while false or no value picks
            // ic_bookmark_border_black_24dp.
            boundViewWatchlistBookmardJavaLangObjectNullAppCompatResourcesGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(boundViewWatchlistBookmardContext, boundViewWatchlistBookmardMovieIsOnWatchListValueBoundViewWatchlistBookmardAndroidBkR1drawableIcBookmarkBorderBlack24dpBoundViewWatchlistBookmardAndroidBkR1drawableIcBookmarkBlack24dp);
            boundViewWatchlistBookmardAndroidBkGetDrawableBoundViewWatchlistBookmardMovieIsOnWatchListValueBoundViewWatchlistBookmardAndroidBkDrawableBkDrawable = boundViewWatchlistBookmardJavaLangObjectNullAppCompatResourcesGetDrawable;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // genresAsString, title and year are plain getters that are not observed, so they
                // refresh only when a movie is set or everything is invalidated (mask 0x6).
                if (movie != null) {
                    // read movie.genresAsString
                    movieGenresAsString = movie.getGenresAsString();
                    // read movie.title
                    movieTitle = movie.getTitle();
                    // read movie.year
                    movieYear = movie.getYear();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewGenre, movieGenresAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, movieTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewYearFsk, movieYear);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under mask 0x7, after the texts, with the drawable chosen above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.watchlistBookmark, boundViewWatchlistBookmardAndroidBkGetDrawableBoundViewWatchlistBookmardMovieIsOnWatchListValueBoundViewWatchlistBookmardAndroidBkDrawableBkDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movie.isOnWatchList
        flag 1 (0x2L): movie
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.appcompat.content.res.AppCompatResources.getDrawable(watchlistBookmark.getContext(), movieIsOnWatchList.getValue() ? R.drawable.ic_bookmark_black_24dp : R.drawable.ic_bookmark_border_black_24dp)
        flag 4 (0x10L): androidx.appcompat.content.res.AppCompatResources.getDrawable(watchlistBookmark.getContext(), movieIsOnWatchList.getValue() ? R.drawable.ic_bookmark_black_24dp : R.drawable.ic_bookmark_border_black_24dp)
    flag mapping end*/
}
