package com.pspdfkit.listeners.scrolling;

/** Stand-in for the PDF SDK (no registry here serves it): document scroll states */
public enum ScrollState {

}
