package com.belrevel.surelive;

/** Click listener of the *_ViewBinding classes: ignores repeated clicks in the same frame, then calls doClick. */
public abstract class ViewClickListener extends butterknife.internal.DebouncingOnClickListener {
}
