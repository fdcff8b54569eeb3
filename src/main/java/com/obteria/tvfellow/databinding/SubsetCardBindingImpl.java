/*
 * Concrete binding for the subset card that reads five LiveData values from the view model and
 * applies them to the card's views. setSvm, the five LiveData change callbacks and invalidateAll
 * each set one bit in mDirtyFlags. executeBindings takes and clears those bits under the lock and
 * rereads a LiveData only when its own bit, the view-model bit 0x20 or the refresh bit 0x40 is
 * set. It re-registers observation of each LiveData it reads and updates only the matching views.
 * Boolean values become visibility constants, the movie list goes to
 * ImageBindingAdapter.updateItems, and the name becomes the title text.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.utils.ImageBindingAdapter;

public class SubsetCardBindingImpl extends SubsetCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no includes, and no views with ids but without
        // expressions, so every slot comes from a bound view's tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SubsetCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the LinearLayout root at 0 and the five bound views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubsetCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observation slots, ids 0 to 4, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.emptyViewText.setTag(null);
        this.horizontalList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textViewShowMore.setTag(null);
        this.textViewSubsetName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40, which is part of every mask in executeBindings (0x61, 0x62,
                // 0x64, 0x68, 0x70), so a full refresh rereads and reapplies all five values.
                mDirtyFlags = 0x40L;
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
        // 33 is the variable id of the view model; other ids change nothing and return false.
        if (33 == variableId) {
            setSvm((com.obteria.com.vanek_core.viewmodel.MovieSubsetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSvm(@Nullable com.obteria.com.vanek_core.viewmodel.MovieSubsetViewModel Svm) {
        // The view model itself is not registered for observation here; only the LiveData it
        // returns are watched, once executeBindings reads them.
        this.mSvm = Svm;
        synchronized(this) {
            // Bit 0x20 is in all five masks, so a new view model causes every LiveData to be
            // fetched again from it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // loading, 1 show-more, 2 empty text, 3 movies, 4 name.
        switch (localFieldId) {
            case 0 :
                return onChangeSvmMoviesAreLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSvmShowMoreButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSvmShowEmptyViewText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSvmMoviesOfSubset((androidx.lifecycle.MutableLiveData<java.util.List<com.obteria.com.vanek_core.model.movie.Movie>>) object, fieldId);
            case 4 :
                return onChangeSvmSubsetName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSvmMoviesAreLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Svm, int fieldId) {
        // A LiveData change arrives as field id 0 and sets bit 0x1, which only the 0x61 mask
        // tests, so a change in loading state updates just the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSvmShowMoreButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Svm, int fieldId) {
        // Bit 0x2 is tested only by the 0x62 blocks, which set the visibility of the show-more
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSvmShowEmptyViewText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Svm, int fieldId) {
        // Bit 0x4 is tested only by the 0x64 blocks, which set the visibility of the empty-state
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSvmMoviesOfSubset(androidx.lifecycle.MutableLiveData<java.util.List<com.obteria.com.vanek_core.model.movie.Movie>> Svm, int fieldId) {
        // Bit 0x8 is tested only by the 0x68 blocks, which hand the list to the RecyclerView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSvmSubsetName(androidx.lifecycle.MutableLiveData<java.lang.String> Svm, int fieldId) {
        // Bit 0x10 is tested only by the 0x70 blocks, which set the subset title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int svmShowEmptyViewTextViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> svmSubsetName = null;
        int svmShowMoreButtonViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> svmShowEmptyViewText = null;
        java.lang.Boolean svmMoviesAreLoadingGetValue = null;
        java.lang.Boolean svmShowEmptyViewTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> svmMoviesAreLoading = null;
        java.lang.Boolean svmShowMoreButtonGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obteria.com.vanek_core.model.movie.Movie>> svmMoviesOfSubset = null;
        int svmMoviesAreLoadingViewVISIBLEViewGONE = 0;
        com.obteria.com.vanek_core.viewmodel.MovieSubsetViewModel svm = mSvm;
        java.lang.String svmSubsetNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> svmShowMoreButton = null;
        java.util.List<com.obteria.com.vanek_core.model.movie.Movie> svmMoviesOfSubsetGetValue = null;

        // Copying and clearing the flags under the lock means changes posted while this pass runs
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7f covers all seven bits. The locals start as null or 0, but a skipped block leaves
        // its view untouched, because the view setter below tests the same mask.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is the loading bit 0x1, the view-model bit 0x20 and the refresh bit 0x40;
            // for example, flags 0x20 from setSvm give 0x20 & 0x61 = 0x20, so this block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (svm != null) {
                        // read svm.moviesAreLoading
                        svmMoviesAreLoading = svm.getMoviesAreLoading();
                    }
                    // Registering even a null LiveData replaces whatever slot 0 observed before,
                    // so a replaced view model's LiveData no longer triggers this card.
                    updateLiveDataRegistration(0, svmMoviesAreLoading);


                    // A missing view model, LiveData or value leaves the Boolean null, which
                    // safeUnbox turns into false, so the progress bar gets GONE.
                    if (svmMoviesAreLoading != null) {
                        // read svm.moviesAreLoading.getValue()
                        svmMoviesAreLoadingGetValue = svmMoviesAreLoading.getValue();
                    }


                    // read svm.moviesAreLoading.getValue() ? View.VISIBLE : View.GONE
                    svmMoviesAreLoadingViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(svmMoviesAreLoadingGetValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (svm != null) {
                        // read svm.showMoreButton
                        svmShowMoreButton = svm.getShowMoreButton();
                    }
                    updateLiveDataRegistration(1, svmShowMoreButton);


                    // A null LiveData or value gives false, which maps to INVISIBLE, so the
                    // show-more text keeps its layout space while hidden, unlike the progress
                    // bar's GONE.
                    if (svmShowMoreButton != null) {
                        // read svm.showMoreButton.getValue()
                        svmShowMoreButtonGetValue = svmShowMoreButton.getValue();
                    }


                    // read svm.showMoreButton.getValue() ? View.VISIBLE : View.INVISIBLE
                    svmShowMoreButtonViewVISIBLEViewINVISIBLE = ViewDataBinding.safeUnbox(svmShowMoreButtonGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (svm != null) {
                        // read svm.showEmptyViewText
                        svmShowEmptyViewText = svm.getShowEmptyViewText();
                    }
                    updateLiveDataRegistration(2, svmShowEmptyViewText);


                    // Same rule as show-more: a null or false value maps to INVISIBLE, not GONE.
                    if (svmShowEmptyViewText != null) {
                        // read svm.showEmptyViewText.getValue()
                        svmShowEmptyViewTextGetValue = svmShowEmptyViewText.getValue();
                    }


                    // read svm.showEmptyViewText.getValue() ? View.VISIBLE : View.INVISIBLE
                    svmShowEmptyViewTextViewVISIBLEViewINVISIBLE = ViewDataBinding.safeUnbox(svmShowEmptyViewTextGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (svm != null) {
                        // read svm.moviesOfSubset
                        svmMoviesOfSubset = svm.getMoviesOfSubset();
                    }
                    updateLiveDataRegistration(3, svmMoviesOfSubset);


                    // The list is passed on as it is and stays null when the view model, its
                    // LiveData or its value is absent; it gets no visibility conversion.
                    if (svmMoviesOfSubset != null) {
                        // read svm.moviesOfSubset.getValue()
                        svmMoviesOfSubsetGetValue = svmMoviesOfSubset.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (svm != null) {
                        // read svm.subsetName
                        svmSubsetName = svm.getSubsetName();
                    }
                    updateLiveDataRegistration(4, svmSubsetName);


                    if (svmSubsetName != null) {
                        // read svm.subsetName.getValue()
                        svmSubsetNameGetValue = svmSubsetName.getValue();
                    }
            }
        }
        // The view setters repeat the masks from above, so each view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            this.emptyViewText.setVisibility(svmShowEmptyViewTextViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // ImageBindingAdapter.updateItems receives the RecyclerView and the list, which may be
            // null.
            ImageBindingAdapter.updateItems(this.horizontalList, svmMoviesOfSubsetGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.progressBar.setVisibility(svmMoviesAreLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.textViewShowMore.setVisibility(svmShowMoreButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // TextViewBindingAdapter.setText compares the value with the current text and skips
            // the set when they are unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSubsetName, svmSubsetNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): svm.moviesAreLoading
        flag 1 (0x2L): svm.showMoreButton
        flag 2 (0x4L): svm.showEmptyViewText
        flag 3 (0x8L): svm.moviesOfSubset
        flag 4 (0x10L): svm.subsetName
        flag 5 (0x20L): svm
        flag 6 (0x40L): null
    flag mapping end*/
}
