/*
 * Builds the default list of six link rules and keeps the listener and underline settings they
 * share.
 */
package app.linkify.rule;

import app.span.LinkCallback;
import app.span.LinkOptions;
import app.text.extract.MatchExtractor;

import java.util.ArrayList;
import java.util.List;

public class RuleSet {
    public boolean enabled = false;
    public LinkCallback callback;
    public LinkOptions options;
    public List<MatchExtractor> rules = new ArrayList();

    public RuleSet() {
        // Each rule gets the settings current at attach time. In the constructor, callback and
        // options are still null and enabled is false.
        attachRule(new WebUrlRule());
        attachRule(new EmailRule());
        attachRule(new PhoneRule());
        attachRule(new AddressRule());
        attachRule(new AltGroupLinkRule());
        attachRule(new GroupLinkRule());
    }

    public final void attachRule(MatchExtractor matchExtractor) {
        matchExtractor.setClickListener(this.options);
        matchExtractor.setPaintListener(this.callback);
        matchExtractor.setUnderlined(this.enabled);
        this.rules.add(matchExtractor);
    }

    /**
     * Returns the live list, so changes made by callers affect this RuleSet.
     */
    public List<MatchExtractor> getRules() {
        return this.rules;
    }

    /**
     * Pushes the new callback to every rule already attached. Reassigning options or enabled later
     * does not reach attached rules.
     */
    public RuleSet setCallback(LinkCallback linkCallback) {
        this.callback = linkCallback;
        for (MatchExtractor callback : this.rules) {
            callback.setPaintListener(linkCallback);
        }
        return this;
    }
}
