/*
 * Declares no members; the class body is empty, leaving only the implicit constructor.
 */
package com.evtazo.evtazo.config;

public class ConstantSP {
}
