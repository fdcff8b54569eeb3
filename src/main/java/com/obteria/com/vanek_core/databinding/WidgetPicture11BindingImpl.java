/*
 * Concrete binding for widget_picture_1_1. The constructor maps five view slots, wires the
 * included footer binding as a child and marks the binding dirty. setVariable routes the
 * programEntry and channel ids to setters that store the value in the parent's fields. The
 * footer's whole-object changes set dirty bit 0x1 through onFieldChange, and executeBindings
 * clears the bits and runs the footer's bindings. Dirty flags are only touched under the instance
 * lock.
 */
package com.obteria.com.vanek_core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obteria.com.vanek_core.BR;
import com.obteria.com.vanek_core.R;
import com.obteria.com.vanek_core.model.channel.ChannelData;
import com.obteria.com.vanek_core.model.program.ProgramEntry;

public class WidgetPicture11BindingImpl extends WidgetPicture11Binding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1, the widgetRoot layout, holds the footer include whose binding goes to slot 2; slot 0
    // is the outer LinearLayout.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"widget_footer"},
        new int[] {2},
        new int[] {R.layout.widget_footer});
    // The image switcher and the progress bar are found by id and go into slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.image_loading_progressbar, 4);
  }

  public WidgetPicture11BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WidgetPicture11BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order traced: 3 image, 4 progress bar, 0 selector root, 2 footer binding, 1 widget
    // root; the 1 is the single observed local field, the footer.
    super(bindingComponent, root, 1
        , (ImageSwitcher) bindings[3]
        , (ProgressBar) bindings[4]
        , (LinearLayout) bindings[0]
        , (WidgetFooterBinding) bindings[2]
        , (ConstraintLayout) bindings[1]
        );
    // Both tagged layouts have their lookup tags cleared once they are held in fields.
    this.selectorRoot.setTag(null);
    setContainedBinding(this.widgetFooterLayout);
    this.widgetRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x8, so hasPendingBindings reports true until executeBindings
        // resets the flags to zero.
        mDirtyFlags = 0x8L;
    }
    widgetFooterLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending footer counts as pending here even when this binding's own flags are clear.
    if (widgetFooterLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id leaves variableSet false, telling the caller the variable does not belong to
    // this layout.
    if (BR.programEntry == variableId) {
      setProgramEntry((ProgramEntry.Epg) variable);
    }
    else if (BR.channel == variableId) {
      setChannel((ChannelData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProgramEntry(@Nullable ProgramEntry.Epg ProgramEntry) {
    this.mProgramEntry = ProgramEntry;
  }

  @Override
  public void setChannel(@Nullable ChannelData Channel) {
    this.mChannel = Channel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the footer observes the same lifecycle owner.
    widgetFooterLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the footer binding, matching the field count passed to the parent
        // constructor.
        return onChangeWidgetFooterLayout((com.obteria.com.vanek_core.databinding.WidgetFooterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWidgetFooterLayout(WidgetFooterBinding WidgetFooterLayout,
      int fieldId) {
    // Only a BR._all change of the footer sets bit 0x1 and returns true; any other field id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the footer runs, so a change during its execution leaves a fresh bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(widgetFooterLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
