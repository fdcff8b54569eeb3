/*
 * Callback that receives the subset whose show-more control was tapped.
 */
package com.obteria.tvfellow.adapter

import com.obteria.com.vanek_core.model.movie.Subset

interface OnSubsetClickListener {
    fun onSubsetClick(subset: Subset)
}
