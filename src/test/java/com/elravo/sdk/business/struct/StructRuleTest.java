/*
 * Tests each rule kind on hand-built AdStruct values: which fields a rule reads, whether it
 * matches by substring, exact value or prefix, and that empty values never match.
 */
package com.elravo.sdk.business.struct;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StructRuleTest {

    private static JSONArray values(String... values) {
        return new JSONArray(java.util.Arrays.asList(values));
    }

    private static AdStruct struct() {
        return new AdStruct();
    }

    @Test
    public void keywordHitsTitleDescriptionSourceOrAppName() {
        // The keyword is searched for inside title, description, source and app name; "loans inc"
        // matching shows it is a substring test.
        StructRule rule = new KeywordRule(values("loan"), 1);
        AdStruct s = struct();
        s.title = "fast loan";
        assertTrue(rule.matches(s));
        s = struct();
        s.description = "a loan";
        assertTrue(rule.matches(s));
        s = struct();
        s.source = "loans inc";
        assertTrue(rule.matches(s));
        s = struct();
        s.appName = "LoanApp loan";
        assertTrue(rule.matches(s));
        s = struct();
        s.title = "news";
        // advertiser is not read by this rule, so loan there does not match.
        s.advertiser = "loan";
        assertFalse(rule.matches(s));
    }

    @Test
    public void industryAndAccountMatchExactlyAndDropEmptyValues() {
        AdStruct s = struct();
        s.industry = "finance";
        s.advertiser = "acme";
        // The empty value is dropped and finance matches exactly, while "fin" does not.
        assertTrue(new IndustryRule(values("", "finance"), 1).matches(s));
        assertFalse(new IndustryRule(values("fin"), 1).matches(s));
        // The account rule compares advertiser as a whole, so "acme corp" fails.
        assertTrue(new AccountRule(values("acme"), 1).matches(s));
        assertFalse(new AccountRule(values("acme corp"), 1).matches(s));
        s.industry = "";
        // With only empty values nothing matches, not even an empty field.
        assertFalse(new IndustryRule(values(""), 1).matches(s));
        s.title = "";
        assertFalse(new KeywordRule(values(""), 1).matches(s));
    }

    @Test
    public void packageExactAgainstFuzzyPrefix() {
        AdStruct s = struct();
        s.packageName = "com.example.app";
        assertTrue(new PkgNameRule(values("com.example.app"), 1).matches(s));
        // The exact rule needs the full name; the fuzzy rule takes a prefix, so com.example
        // matches but example does not.
        assertFalse(new PkgNameRule(values("com.example"), 1).matches(s));
        assertTrue(new FuzzyPkgNameRule(values("com.example"), 1).matches(s));
        assertFalse(new FuzzyPkgNameRule(values("example"), 1).matches(s));
    }

    @Test
    public void showUrlAndTargetUrlMatchEitherField() {
        // The show URL rule reads video or image and the target URL rule reads deeplink or target
        // URL, each by substring.
        StructRule show = new ShowUrlRule(values("cdn.bad"), 1);
        StructRule target = new TargetUrlRule(values("land.bad"), 1);
        AdStruct s = struct();
        s.video = "http://cdn.bad/v.mp4";
        s.deeplink = "app://land.bad/x";
        assertTrue(show.matches(s));
        assertTrue(target.matches(s));
        s = struct();
        s.image = "http://cdn.bad/i.png";
        s.targetUrl = "http://land.bad/";
        assertTrue(show.matches(s));
        assertTrue(target.matches(s));
        s = struct();
        s.image = "http://cdn.good/i.png";
        s.targetUrl = "http://land.good/";
        assertFalse(show.matches(s));
        assertFalse(target.matches(s));
    }

    @Test
    public void adIdRuleMatchesParsedStructWithItsAdn() throws Exception {
        AdStruct s = AdStruct.fromJson(new JSONObject("{d_AdId:'x1',d_AdnId:5}"));
        // AdIdRule needs both the ad id and the struct's adn id to fit, so x1 on adn 5 matches and
        // on adn 6 does not.
        assertTrue(new AdIdRule(values("x1"), 5, null, 1).matches(s));
        assertFalse(new AdIdRule(values("x1"), 6, null, 1).matches(s));
    }
}
