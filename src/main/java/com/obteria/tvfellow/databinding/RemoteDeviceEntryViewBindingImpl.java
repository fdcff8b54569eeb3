/*
 * Fills one remote-device list entry from a RemoteDevice: its name or serial, a type text, and the
 * context button's visibility. setDevice sets dirty bit 0x1 and invalidateAll sets 0x4.
 * executeBindings copies and clears the flags under the lock, then recomputes and writes all three
 * values when either bit is set. setVariable routes variable id 6 to setDevice and id 11 to
 * setImageBackground, and returns false for any other id.
 */
package com.obteria.tvfellow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public class RemoteDeviceEntryViewBindingImpl extends RemoteDeviceEntryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 6 are listed by id; the root at slot 0 and slots 1 to 3 are the bound
        // views, whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.cellbackground, 4);
        sViewsWithIds.put(R.id.remoteEntryRoot, 5);
        sViewsWithIds.put(R.id.deviceTypeImage, 6);
    }

    public RemoteDeviceEntryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the three bound views and the three views listed only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceEntryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.contextButton.setTag(null);
        this.deviceName.setTag(null);
        this.deviceType.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (6 == variableId) {
            setDevice((com.obteria.com.vanek_core.model.remote.RemoteDevice) variable);
        }
        else if (11 == variableId) {
            setImageBackground((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.obteria.com.vanek_core.model.remote.RemoteDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 is the same id setVariable accepts for the device, so listeners on that
        // property are told before the rebind runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setImageBackground(@Nullable java.lang.String ImageBackground) {
        this.mImageBackground = ImageBackground;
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
            // The flags are copied and zeroed under the lock, so a setDevice that arrives while
            // the views are being written sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        com.obteria.com.vanek_core.model.remote.RemoteDevice device = mDevice;
        java.lang.String deviceNameAndroidString = null;
        boolean deviceNameIsNull = false;
        int contextButtonVisibilityInt = 0;
        java.lang.String deviceSerial = null;
        int devicetypeMobileInt = 0;
        int deviceType = 0;
        java.lang.String deviceName1 = null;
        boolean devicetypeMobile = false;

        // 0x5 combines the setDevice bit 0x1 and the invalidateAll bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            devicetypeMobileInt = com.obteria.com.vanek_core.model.remote.RemoteDevice.DeviceType.Mobile.getType();

            if (device != null) {
                deviceType = device.getType();
                deviceName1 = device.getName();
            }

            devicetypeMobile = (deviceType) == (devicetypeMobileInt);
            deviceNameIsNull = (deviceName1) == (null);
            // Bits 0x8/0x10 and 0x20/0x40 exist only in this local copy and record which branch
            // each condition took; the 0x40 bit is read below to decide whether the serial is
            // needed.
            if((dirtyFlags & 0x5L) != 0) {
                if(devicetypeMobile) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceNameIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // mobile devices get no context menu
            contextButtonVisibilityInt = ((devicetypeMobile) ? (8) : (0));
            // The serial is fetched only when the name is null: a device with a null name and
            // serial "AB12" shows "AB12", while a device named "Living room" shows that name and
            // getSerial is never called.
            if ((dirtyFlags & 0x40L) != 0) {
                if (device != null) {
                    deviceSerial = device.getSerial();
                }
            }

            // a device without a name is listed by its serial
            deviceNameAndroidString = ((deviceNameIsNull) ? (deviceSerial) : (deviceName1));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 8 and 0 are View.GONE and View.VISIBLE, so a Mobile-type device hides the context
            // button and every other type shows it.
            this.contextButton.setVisibility(contextButtonVisibilityInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, deviceNameAndroidString);
            // Passes the whole device, which may be null, and leaves the choice of text to the
            // adapter.
            com.obteria.tvfellow.utils.ImageBindingAdapter.setDeviceTypeText(this.deviceType, device);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
