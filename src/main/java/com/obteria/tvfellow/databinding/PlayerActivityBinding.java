/*
 * Declares the view references for the player_activity layout and the static entry points that
 * create them. The inflate overloads that take no component supply DataBindingUtil's default
 * component and end in ViewDataBinding.inflateInternal with R.layout.player_activity. bind does
 * the same for a view that is already inflated. The constructor only stores the views it is
 * handed; finding them in the tree is left to the subclass that calls it.
 */
package com.obteria.tvfellow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.R;

public abstract class PlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navigationview;

  @NonNull
  public final android.widget.FrameLayout playerSiblingView;

  @NonNull
  public final android.widget.FrameLayout playerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootActivityPlayer;

  @NonNull
  public final android.widget.FrameLayout secondView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it for its table of
   * observed objects; the view arguments are assigned unchanged.
   */
  protected PlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      com.google.android.material.navigation.NavigationView navigationview,
      android.widget.FrameLayout playerSiblingView, android.widget.FrameLayout playerView,
      androidx.constraintlayout.widget.ConstraintLayout rootActivityPlayer,
      android.widget.FrameLayout secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigationview = navigationview;
    this.playerSiblingView = playerSiblingView;
    this.playerView = playerView;
    this.rootActivityPlayer = rootActivityPlayer;
    this.secondView = secondView;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated unattached (root null, attachToRoot false), so no parent
    // layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, null, false, component);
  }

  public static PlayerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding runtime which binding to build for this view; the result is
    // cast to this type.
    return (PlayerActivityBinding)bind(component, view, R.layout.player_activity);
  }
}
