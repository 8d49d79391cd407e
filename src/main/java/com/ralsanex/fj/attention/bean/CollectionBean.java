package com.ralsanex.fj.attention.bean;

/**
 * Counts of what the user has collected: communities, houses and agents.
 */
public class CollectionBean {
    private int community;
    private int house;
    private int agent;

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getAgent() {
        return agent;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }
}
