/*
 * Concrete binding for activity_test that copies a User's name and password into the two edit
 * fields. setUser stores the user, marks a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and, if the user bit or the full-refresh bit is set,
 * reads name and password and writes them as text. The constructor finds the views through
 * mapBindings, then calls invalidateAll so that the first pass always runs.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTestBindingImpl extends ActivityTestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with no bound expression are looked up by id into slots 3 to 5. The root at 0 and the
    // edit fields at 2 and 1 are found through tags instead, which the constructor clears
    // afterward.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obteria.tvfellow.R.id.cookie_test_button, 3);
    sViewsWithIds.put(com.obteria.tvfellow.R.id.image_test, 4);
    sViewsWithIds.put(com.obteria.tvfellow.R.id.list_picture, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array: the root plus five views, indexed 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // Clears the tags that mapBindings used to find these views.
    this.editPassword.setTag(null);
    this.editUsername.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs bit 0x2, which no setter uses. executeBindings tests mask 0x3,
        // so this forces a refresh even while mUser is null.
        mDirtyFlags = 0x2L;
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
    // 37: variable id of "user"
    if (37 == variableId) {
      setUser((com.obteria.com.vanek_core.model.user.User) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable com.obteria.com.vanek_core.model.user.User User) {
    this.mUser = User;
    synchronized(this) {
      // Bit 0x1 marks the user as changed. requestRebind schedules executeBindings rather than
      // running it here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the bits in one locked step means a setUser during a pass sets a fresh
      // bit for the next pass and is not lost.
      mDirtyFlags = 0;
    }
    java.lang.String userName = null;
    java.lang.String userPassword = null;
    com.obteria.com.vanek_core.model.user.User user = mUser;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null user leaves both strings null, and both fields then receive null text.
        if (user != null) {
            // read user.name
            userName = user.getName();
            // read user.password
            userPassword = user.getPassword();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, userPassword);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editUsername, userName);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2 before
   * any pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): null
    flag mapping end*/
}
