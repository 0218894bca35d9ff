package com.velvelor.aihealthapp.modle.event;

/**
 * A VIP payment finished; carries no data.
 */
public class EventVIP {
}
