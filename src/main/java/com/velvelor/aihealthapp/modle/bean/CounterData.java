package com.velvelor.aihealthapp.modle.bean;

/**
 * One country of the country list (common/countries); the code reads none of its fields.
 */
public class CounterData {
}
