/*
 * Model for the live ride screen; it only keeps the Context and listener passed to its
 * constructor.
 */
package com.ralnefen.ucccycling.cycling.model;

import android.content.Context;

import com.ralnefen.ucccycling.cycling.contract.CyclingContract;

public class CyclingModel implements CyclingContract.Model {
    private Context context;
    private CyclingContract.OnHttpStateListnenr listnenr;

    public CyclingModel(Context context, CyclingContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }
}
