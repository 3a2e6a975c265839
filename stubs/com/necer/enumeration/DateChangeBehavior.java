// Stand-in for the month calendar library (com.necer, not served): why the selected date changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    API, CLICK, PAGE
}
