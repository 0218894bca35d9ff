package com.velvelor.aihealthapp.modle.bean;

/**
 * One health-knowledge entry (home/health/knowledge); the code reads none of its fields.
 */
public class HomeData {
}
