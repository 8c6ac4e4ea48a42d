// Stand-in for the AppsFlyer SDK: conversion listener type; nothing calls it here, so it has no members.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
