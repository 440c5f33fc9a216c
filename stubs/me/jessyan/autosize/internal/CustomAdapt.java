// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal): the interface an
// activity implements to choose its design size. Nothing here scales layouts.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
