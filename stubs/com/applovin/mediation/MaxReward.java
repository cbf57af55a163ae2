package com.applovin.mediation;

/** Stand-in for MAX: the reward a user earned. */
public interface MaxReward {
}
