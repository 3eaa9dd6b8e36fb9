/*
 * Declares an ActiveAndroid table named TBreak with no columns of its own.
 */
package com.braberia.Shure.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "TBreak")
public class TBreak extends Model {


}
