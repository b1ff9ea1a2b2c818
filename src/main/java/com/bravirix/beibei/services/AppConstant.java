/*
 * Holds fixed web addresses of the app's static agreement and rule pages as public string
 * constants, readable without creating an instance.
 */
package com.bravirix.beibei.services;

public class AppConstant {
    public static final String ServiceAgreement="http://static.app-host.example/serviceAgreement";
    public static final String PrivacyAgreement="http://static.app-host.example/privacyAgreement";
    public static final String ExchangeAgreement="http://static.app-host.example/prizeExplain";
    public static final String CalculationAgreement="http://static.app-host.example/calculation";
    public static final String JoinRuleAgreement="http://static.app-host.example/ruleDetail";
}
