package com.pelnelio.enstar.application.interfaces;

/**
 * Marker interface for models.
 */
public interface IBaseModel {
}
