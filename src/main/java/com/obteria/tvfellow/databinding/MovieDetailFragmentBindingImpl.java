/*
 * Binds a movie detail screen's views to a MovieDetailViewModel: the constructor locates every
 * view of the layout, and executeBindings copies the view model's title, image URL, genres, main
 * information text and description into them. Four MutableLiveData fields of the view model are
 * observed under local field ids 0 to 3. A change reaches onFieldChange, which sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears the flags under the object's
 * lock, then refreshes only the views whose mask overlaps a set bit. Setting a new view model or
 * calling invalidateAll sets a bit that lies in every mask, so all bound views are refreshed.
 */
package com.obteria.tvfellow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obteria.tvfellow.R;

public class MovieDetailFragmentBindingImpl extends MovieDetailFragmentBinding  {

    /**
     * No layouts are included, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their fixed slots 6 to 15 in
        // the bindings array, so mapBindings can find those views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.main_collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.guidelineHorizontal, 11);
        sViewsWithIds.put(R.id.cardview, 12);
        sViewsWithIds.put(R.id.poster, 13);
        sViewsWithIds.put(R.id.programDescriptionHeader, 14);
        sViewsWithIds.put(R.id.detailContainer, 15);
    }

    public MovieDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 16 slots, one for each view referenced below; the count
        // must cover the highest index used, here 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MovieDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields and matches the observable ids 0 to 3 passed to
        // updateLiveDataRegistration in executeBindings; each cast must match the view type at
        // that slot in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageSwitcher) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // These six views sit in slots 0 to 5, the ones not found through sViewsWithIds; their
        // tags are cleared once mapBindings has used them to find the views.
        this.coordinatorRootLayout.setTag(null);
        this.imageCarousel.setTag(null);
        this.mainInfoTextView.setTag(null);
        this.programInfoShort.setTag(null);
        this.programShortDescription.setTag(null);
        this.title.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules a first full bind so the views show the view model's state before any value
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x20 is contained in every mask tested in
                // executeBindings (0x30, 0x31, 0x32, 0x34, 0x38), so the next pass reloads every
                // bound value and re-registers every observer.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the variable id of "viewmodel"
        if (38 == variableId) {
            // The cast throws ClassCastException when the object is not a MovieDetailViewModel;
            // null is accepted, and every read in the next pass then yields null.
            setViewmodel((com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 lies in every mask of executeBindings, so a new view model refreshes all five
            // views and moves the four LiveData observers to its fields.
            mDirtyFlags |= 0x10L;
        }
        // Notifies this binding's property-change listeners under the same id, 38, that
        // setVariable uses.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the LiveData was registered under in executeBindings: 0 is
        // movieLiveData, 1 is image, 2 is movieGenres and 3 is mainInformationText. Returning true
        // makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMovieLiveData((androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.movie.Movie>) object, fieldId);
            case 1 :
                return onChangeViewmodelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelMovieGenres((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelMainInformationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    private boolean onChangeViewmodelMovieLiveData(androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.movie.Movie> ViewmodelMovieLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new Movie posted sets bit 0x1, which in executeBindings overlaps
                    // only mask 0x31, so only the description is read again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 overlaps only mask 0x32, so only the image carousel is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMovieGenres(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMovieGenres, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 overlaps only mask 0x34, which refreshes programInfoShort.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMainInformationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMainInformationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 overlaps only mask 0x38, which refreshes mainInfoTextView.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change posted during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelImageGetValue = null;
        java.lang.String viewmodelMovieGenresGetValue = null;
        com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelImage = null;
        com.obteria.com.vanek_core.model.movie.Movie viewmodelMovieLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMovieGenres = null;
        com.obteria.com.vanek_core.model.movie.Movie viewmodelMovie = null;
        java.lang.String viewmodelMovieTitle = null;
        java.lang.String viewmodelMainInformationTextGetValue = null;
        java.lang.String viewmodelMovieDetailsDescription = null;
        com.obteria.com.vanek_core.model.movie.Movie.Detail viewmodelMovieLiveDataGetValueDetails = null;
        androidx.lifecycle.MutableLiveData<com.obteria.com.vanek_core.model.movie.Movie> viewmodelMovieLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMainInformationText = null;

        // Runs when the view model or movieLiveData has changed, or on a full invalidate. Each
        // step tolerates null, and the description stays null if the view model, the LiveData, its
        // value or its details is missing.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.movieLiveData
                    viewmodelMovieLiveData = viewmodel.getMovieLiveData();
                }
                // This runs even with null, so an observer left on a previous view model's
                // LiveData is replaced or removed under local field id 0.
                updateLiveDataRegistration(0, viewmodelMovieLiveData);


                if (viewmodelMovieLiveData != null) {
                    // read viewmodel.movieLiveData.getValue()
                    viewmodelMovieLiveDataGetValue = viewmodelMovieLiveData.getValue();
                }


                if (viewmodelMovieLiveDataGetValue != null) {
                    // read viewmodel.movieLiveData.getValue().details
                    viewmodelMovieLiveDataGetValueDetails = viewmodelMovieLiveDataGetValue.getDetails();
                }


                if (viewmodelMovieLiveDataGetValueDetails != null) {
                    // read viewmodel.movieLiveData.getValue().details.description
                    viewmodelMovieDetailsDescription = viewmodelMovieLiveDataGetValueDetails.getDescription();
                }
        }
        // The title comes from viewmodel.getMovie(), a plain getter that is not observed. It
        // changes only with a new view model or invalidateAll (mask 0x30), not when movieLiveData
        // posts a value.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.movie
                    viewmodelMovie = viewmodel.getMovie();
                }


                if (viewmodelMovie != null) {
                    // read viewmodel.movie.title
                    viewmodelMovieTitle = viewmodelMovie.getTitle();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.image
                    viewmodelImage = viewmodel.getImage();
                }
                // Re-registers id 1 to the current image LiveData, whose value may still be null
                // if nothing has been posted.
                updateLiveDataRegistration(1, viewmodelImage);


                if (viewmodelImage != null) {
                    // read viewmodel.image.getValue()
                    viewmodelImageGetValue = viewmodelImage.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.movieGenres
                    viewmodelMovieGenres = viewmodel.getMovieGenres();
                }
                updateLiveDataRegistration(2, viewmodelMovieGenres);


                if (viewmodelMovieGenres != null) {
                    // read viewmodel.movieGenres.getValue()
                    viewmodelMovieGenresGetValue = viewmodelMovieGenres.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.mainInformationText
                    viewmodelMainInformationText = viewmodel.getMainInformationText();
                }
                updateLiveDataRegistration(3, viewmodelMainInformationText);


                if (viewmodelMainInformationText != null) {
                    // read viewmodel.mainInformationText.getValue()
                    viewmodelMainInformationTextGetValue = viewmodelMainInformationText.getValue();
                }
        }
        // The setter phase runs after all reads and uses the same masks, so each view is written
        // only when its source was read in this pass.
        if ((dirtyFlags & 0x32L) != 0) {

            com.obteria.tvfellow.utils.ImageBindingAdapter.setMovieUrl(this.imageCarousel, viewmodelImageGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainInfoTextView, viewmodelMainInformationTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programInfoShort, viewmodelMovieGenresGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The description comes through movieLiveData, a different source from the title's
            // plain getMovie().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programShortDescription, viewmodelMovieDetailsDescription);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewmodelMovieTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.movieLiveData
        flag 1 (0x2L): viewmodel.image
        flag 2 (0x4L): viewmodel.movieGenres
        flag 3 (0x8L): viewmodel.mainInformationText
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
