/*
 * Tells UiCalculations.get whether to scale a design size by screen height or by screen width.
 */
package com.mirabex.tunekast3.utils.calculations;

/**
 * The screen side a size is scaled by.
 */
public enum CalculationTypes {
    Width, Height
}
