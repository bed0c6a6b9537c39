/*
 * Base type for subjects, which are both a source of events and an observer of them.
 */
package h9;

import h8.Observable;
import h8.Observer;

public abstract class c_2 extends Observable implements Observer {}
