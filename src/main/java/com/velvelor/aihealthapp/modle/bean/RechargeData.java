package com.velvelor.aihealthapp.modle.bean;

/**
 * One order record (personal/orders); the code reads none of its fields.
 */
public class RechargeData {
}
