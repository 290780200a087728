/*
 * Model for the pre-ride setup screen; it only keeps the Context and listener passed to its
 * constructor.
 */
package com.ralnefen.ucccycling.cycling.model;

import android.content.Context;

import com.ralnefen.ucccycling.cycling.contract.PrepareContract;

public class PrepareModel implements PrepareContract.Model {
    private Context context;
    private PrepareContract.OnHttpStateListnenr listnenr;

    public PrepareModel(Context context, PrepareContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }
}
