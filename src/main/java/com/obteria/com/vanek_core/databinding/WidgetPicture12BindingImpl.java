/*
 * Concrete binding for widget_picture_1_2. The constructor maps five view slots, registers the
 * footer include as a child binding and marks the binding dirty. setVariable dispatches five
 * variable ids to setters that store each value in the parent's fields. The footer's whole-object
 * changes set dirty bit 0x1 through onFieldChange. executeBindings zeroes the flags under the
 * instance lock and then runs the footer's bindings, the only work it performs.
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

public class WidgetPicture12BindingImpl extends WidgetPicture12Binding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1, the widgetRoot layout, contains the footer include whose binding is placed in slot
    // 2; slot 0 is the outer LinearLayout.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"widget_footer"},
        new int[] {2},
        new int[] {R.layout.widget_footer});
    // The image switcher and the progress bar are located by id into slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.image_loading_progressbar, 4);
  }

  public WidgetPicture12BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WidgetPicture12BindingImpl(DataBindingComponent bindingComponent, View root,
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
    // Lookup tags on the two mapped layouts are cleared now that fields hold the views.
    this.selectorRoot.setTag(null);
    setContainedBinding(this.widgetFooterLayout);
    this.widgetRoot.setTag(null);
    // Stores this binding on the root view so a later lookup of the binding for that view returns
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every bit with 0x40; any nonzero value keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x40L;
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
    // Checked outside the lock; a pending footer counts as pending for this binding.
    if (widgetFooterLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each known id is matched once and cast to the setter's type; a value of the wrong type for
    // its id fails with ClassCastException.
    if (BR.isChannelLogoVisible == variableId) {
      setIsChannelLogoVisible((Boolean) variable);
    }
    else if (BR.imageBackground == variableId) {
      setImageBackground((String) variable);
    }
    else if (BR.programEntry == variableId) {
      setProgramEntry((ProgramEntry.Epg) variable);
    }
    else if (BR.timeWithDate == variableId) {
      setTimeWithDate((Boolean) variable);
    }
    else if (BR.channel == variableId) {
      setChannel((ChannelData) variable);
    }
    else {
      // Unknown ids return false so the caller knows this layout does not declare that variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsChannelLogoVisible(@Nullable Boolean IsChannelLogoVisible) {
    this.mIsChannelLogoVisible = IsChannelLogoVisible;
  }

  @Override
  public void setImageBackground(@Nullable String ImageBackground) {
    this.mImageBackground = ImageBackground;
  }

  @Override
  public void setProgramEntry(@Nullable ProgramEntry.Epg ProgramEntry) {
    this.mProgramEntry = ProgramEntry;
  }

  @Override
  public void setTimeWithDate(@Nullable Boolean TimeWithDate) {
    this.mTimeWithDate = TimeWithDate;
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
        // Local field 0 is the footer binding, the one field counted in the constructor.
        return onChangeWidgetFooterLayout((com.obteria.com.vanek_core.databinding.WidgetFooterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWidgetFooterLayout(WidgetFooterBinding WidgetFooterLayout,
      int fieldId) {
    // Only a BR._all change of the footer sets bit 0x1 and returns true; other field ids are
    // ignored and return false.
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
      // Cleared before the footer executes, so a change that arrives during that call sets a new
      // bit and triggers another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(widgetFooterLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
