package com.velvelor.aihealthapp.modle.bean;

/**
 * Topic details (topic/detail); the code reads none of its fields.
 */
public class ToPicDetails {
}
