// Stand-in for Material's date-format text watcher (obfuscated): c is its text field, D the input
// date format, and a() the owner's hook run once an invalid date has been shown.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public abstract class g {
    public final TextInputLayout c;
    public final DateFormat D;

    public g(TextInputLayout c, DateFormat D) {
        this.c = c;
        this.D = D;
    }

    public abstract void a();
}
