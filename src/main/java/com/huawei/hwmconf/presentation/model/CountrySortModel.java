package com.huawei.hwmconf.presentation.model;

/**
 * One row of the country code list, sorted by its first letters.
 */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;
    public String sortLetters;
}
