/*
 * Declares an empty class with no members or behaviour.
 */
package com.obteria.tvfellow

class PictureActivity
