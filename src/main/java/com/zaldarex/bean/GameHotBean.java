package com.zaldarex.bean;

/**
 * Home's hot games (game/get_app_sort_lists recommend=2), read with Gson: the reply that GameJingPinBean
 * reads.
 */
public class GameHotBean extends GameJingPinBean {
}
