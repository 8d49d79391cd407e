/*
 * Mutable event holding four list positions: distinctPosition, blockPosition, subwayPosition and
 * stationPosition. The constructor sets all four together, and the setters change them one at a
 * time.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 地区位置选择变化
 */
public class PositionChangeEvent {
    /**
     * Each starts at -1, but the only constructor overwrites all four, so a position is -1 only
     * when a caller passes it.
     */
    private int distinctPosition = -1;
    private int blockPosition = -1;
    private int subwayPosition = -1;
    private int stationPosition = -1;

    /**
     * Arguments follow field order, and no range check is made, so any int, negatives included, is
     * stored as given.
     */
    public PositionChangeEvent(int distinctPosition, int blockPosition, int subwayPosition, int stationPosition) {
        this.distinctPosition = distinctPosition;
        this.blockPosition = blockPosition;
        this.subwayPosition = subwayPosition;
        this.stationPosition = stationPosition;
    }

    public int getDistinctPosition() {
        return distinctPosition;
    }

    public int getBlockPosition() {
        return blockPosition;
    }

    public int getSubwayPosition() {
        return subwayPosition;
    }

    public int getStationPosition() {
        return stationPosition;
    }

    public void setDistinctPosition(int distinctPosition) {
        this.distinctPosition = distinctPosition;
    }

    public void setBlockPosition(int blockPosition) {
        this.blockPosition = blockPosition;
    }

    public void setSubwayPosition(int subwayPosition) {
        this.subwayPosition = subwayPosition;
    }

    public void setStationPosition(int stationPosition) {
        this.stationPosition = stationPosition;
    }
}
