package com.belrevel.surelive;

/** One step of a newbie guide, shown by GuideController. */
public class GuideItem {
}
