package com.zaldarex.bean;

/**
 * Home's two horizontal rows (game/get_app_sort_lists recommend=3 and 4), read with Gson: the reply that
 * GameJingPinBean reads, with each game's cover.
 */
public class GameNewBean extends GameJingPinBean {
}
