/*
 * Holds a circle repository reference for detail screens and exposes nothing else.
 */
package com.renviren.viewModel.v2.circle;

import com.renviren.viewModel.BaseViewModel;

import app.data.repository.CircleRepository;

public class CircleDetailVM extends BaseViewModel {
    public CircleRepository repository;
}
