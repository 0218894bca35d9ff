/*
 * Holds a title string paired with an integer image value; both are mutable.
 */
package com.velvelor.aihealthapp.modle.bean

data class AddDevice(var title :String,var img :Int){
}
