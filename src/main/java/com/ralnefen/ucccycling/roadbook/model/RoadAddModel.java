/*
 * Empty model for the add screen, with no state and no calls.
 */
package com.ralnefen.ucccycling.roadbook.model;

import com.ralnefen.ucccycling.roadbook.contract.RoadAddContract;

public class RoadAddModel implements RoadAddContract.Model {

    public RoadAddModel() {

    }
}
