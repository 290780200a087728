/*
 * Empty model for the detail screen, with no state and no calls.
 */
package com.ralnefen.ucccycling.roadbook.model;

import com.ralnefen.ucccycling.roadbook.contract.RoadDetailContract;

public class RoadDetailModel implements RoadDetailContract.Model {

    public RoadDetailModel() {

    }
}
