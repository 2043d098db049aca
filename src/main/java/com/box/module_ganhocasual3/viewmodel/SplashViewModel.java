package com.box.module_ganhocasual3.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The splash screen's view model; the screen keeps no state in it.
 */
public class SplashViewModel extends ViewModel {
}
