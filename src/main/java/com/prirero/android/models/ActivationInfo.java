/*
 * Jackson-bound description of the activation flow: global config, translations, footer actions,
 * app mode flags and a list of pages. Each page (ActivationType) carries its display strings, a
 * form of Field entries keyed by name, and a raw type string. String type fields are kept as
 * received and turned into enums only on demand by the getType methods. Their fromString lookups
 * map any unrecognised or null id to Unknown. Type also links each page kind to the fragment class
 * that shows it, so callers can pick a screen from the page data.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingFragment;
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailFragment;
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginFragment;
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoFragment;
import com.prirero.android.fragments.CoreFragment;

import text.StringTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivationInfo implements Serializable {

	@JsonProperty("config")
	public Config config;
	@JsonProperty("i18n")
	public Map<String, Object> i18n;
	/**
	 * Pages are kept in the order the JSON lists them. Each entry's getType selects the fragment
	 * used for that step.
	 */
	@JsonProperty("pages")
	public List<ActivationType> pages;
	@JsonProperty("show_foss")
	public boolean showFoss;
	@JsonProperty("left_footer_action")
	public Footer leftFooter;
	@JsonProperty("right_footer_action")
	public Footer rightFooter;
	@JsonProperty("universal_app_mode")
	public boolean universalAppMode;
	@JsonProperty("public_app")
	public boolean publicApp;
	@JsonProperty("public_app_init_url")
	public String publicAppUrl;
	@JsonProperty("description")
	public String description;
	/**
	 * Kept as an untyped JSON tree, so its contents are interpreted by whatever code walks it
	 * rather than bound here.
	 */
	@JsonProperty("screens")
	public JsonNode screens;

	/**
	 * Describes one activation page. Most fields are optional strings left null when the JSON
	 * omits them. Only form and paxField start non-null, and requireLegalConsent is a primitive
	 * that starts false.
	 */
	public static class ActivationType implements Serializable {

		@JsonProperty("type")
		public String type;

		/**
		 * Resolves the raw type on each call. An absent type (null) or an unlisted value such as
		 * "magic" returns Type.Unknown.
		 */
		public Type getType() {
			return Type.fromString(type);
		}

		@JsonProperty("title")
		public String title;
		@JsonProperty("activation_button_title")
		public String activationButtonTitle;
		@JsonProperty("activation_list_title")
		public String activationListTitle;
		@JsonProperty("text")
		public String text;
		@JsonProperty("confirmation_open_email_button")
		public String confirmationOpenEmailButton;
		@JsonProperty("confirmation_secondary_button_title")
		public String confirmationSecondaryButtonTitle;
		@JsonProperty("confirmation_secondary_text")
		public String confirmationSecondaryText;
		@JsonProperty("confirmation_text")
		public String confirmationText;
		@JsonProperty("confirmation_title")
		public String confirmationTitle;
		@JsonProperty("signup_description")
		public String signUpDescription;
		@JsonProperty("sign_up_button_title")
		public String signUpButtonTitle;
		@JsonProperty("sign_up_confirmation_open_email_button")
		public String signUpConfirmationOpenEmailButton;
		@JsonProperty("sign_up_confirmation_secondary_button_title")
		public String signUpConfirmationSecondaryButtonTitle;
		@JsonProperty("sign_up_confirmation_secondary_text")
		public String signUpConfirmationSecondaryText;
		@JsonProperty("sign_up_confirmation_text")
		public String signUpConfirmationText;
		@JsonProperty("sign_up_confirmation_title")
		public String signUpConfirmationTitle;
		@JsonProperty("email_description")
		public String emailDescription;
		@JsonProperty("email_label")
		public String emailLabel;
		@JsonProperty("placeholder")
		public String placeholder;
		@JsonProperty("password_placeholder")
		public String passwordPlaceholder;
		@JsonProperty("password_reset_confirmation_open_email_button")
		public String passwordResetConfirmationOpenEmailButton;
		@JsonProperty("password_reset_confirmation_secondary_button_title")
		public String passwordResetConfirmationSecondaryButtonTitle;
		@JsonProperty("password_reset_confirmation_secondary_text")
		public String passwordResetConfirmationSecondaryText;
		@JsonProperty("password_reset_confirmation_text")
		public String passwordResetConfirmationText;
		@JsonProperty("password_reset_confirmation_title")
		public String passwordResetConfirmationTitle;
		@JsonProperty("forgotten_password_label")
		public String forgottenPasswordLabel;
		@JsonProperty("forgotten_password_description")
		public String forgottenPasswordDescription;
		@JsonProperty("password_label")
		public String passwordLabel;
		@JsonProperty("confirm_password_label")
		public String confirmPasswordLabel;
		@JsonProperty("login_button_title")
		public String loginButtonTitle;
		@JsonProperty("form_title")
		public String formTitle;
		@JsonProperty("confirmation_button")
		public String confirmationButton;
		@JsonProperty("email_placeholder")
		public String emailPlaceholder;
		@JsonProperty("fname_placeholder")
		public String fnamePlaceholder;
		@JsonProperty("lname_placeholder")
		public String lnamePlaceholder;
		@JsonProperty("signup_confirmation_label")
		public String signupConfirmationLabel;
		@JsonProperty("signin_description")
		public String signInDescription;
		@JsonProperty("email_resend_dialog_title")
		public String emailResendDialogTitle;
		@JsonProperty("email_resend_dialog_message")
		public String emailResendDialogMessage;
		@JsonProperty("continue")
		public String continueLabel;
		@JsonProperty("sign_in")
		public String signIn;
		@JsonProperty("sign_up")
		public String signUp;
		@JsonProperty("endpoint")
		public String endpoint;
		/**
		 * Starts empty, so a page with no form key yields an empty map rather than null. The
		 * HashMap keeps no field order, so sort the values by Field.order when laying them out.
		 */
		@JsonProperty("form")
		public HashMap<String, Field> form = new HashMap<>();
		@JsonProperty("hint_password_key")
		public String hintPasswordKey;
		@JsonProperty("hint")
		public String hint;
		@JsonProperty("account_login_wrong_password")
		public String accountLoginWrongPassword;
		@JsonProperty("manual_login")
		public String manualLogin;
		@JsonProperty("magic_link_title")
		public String magicLinkTitle;
		/**
		 * Takes its default from the string table, which is used when the JSON has no pax_field
		 * key.
		 */
		@JsonProperty("pax_field")
		public String paxField = StringTable.getString(4413);
		@JsonProperty("pax_field_label")
		public String paxFieldLabel;
		@JsonProperty("email_form_create")
		public String emailFormCreateTitle;
		@JsonProperty("email_form_update")
		public String emailFormUpdateTitle;
		@JsonProperty("notices_html")
		public String noticesHtml;
		/**
		 * Boxed, so an absent key stays null and can be told apart from an explicit false.
		 * requireLegalConsent below is primitive and defaults to false.
		 */
		@JsonProperty("hide_legals")
		public Boolean hideLegals;
		@JsonProperty("send_activation_email_button_title")
		public String resendActivationLabel;
		@JsonProperty("send_activation_email_button_description")
		public String resendActivationDescription;
		@JsonProperty("send_activation_confirmation_description")
		public String resendActivationConfirmationDescription;
		@JsonProperty("require_legal_consent")
		public boolean requireLegalConsent;
	}

	/**
	 * Maps each page type id to the fragment class shown for it. Unknown shares
	 * ActivationEmailFragment with Standard, so an unrecognised page falls back to the email
	 * screen.
	 */
	public enum Type implements Serializable {
		Standard("standard", ActivationEmailFragment.class),
		Sso("sso", ActivationSsoFragment.class),
		AccountLogin("account_login", ActivationAccountLoginLandingFragment.class),
		StandardPlus("standard_plus", ActivationEventLoginFragment.class),
		Unknown("unknown", ActivationEmailFragment.class);

		public String id;
		public Class<? extends CoreFragment> activationPageFragmentClass;

		Type(final String id, Class<? extends CoreFragment> fragmentClazz) {
			this.id = id;
			this.activationPageFragmentClass = fragmentClazz;
		}

		/**
		 * Scans the constants linearly and calls equals on the constant's id, so a null argument
		 * matches nothing and returns Unknown instead of throwing. Matching is case-sensitive:
		 * "SSO" gives Unknown.
		 */
		public static Type fromString(String id) {
			for (final Type t : Type.values())
				if (t.id.equals(id))
					return t;
			return Unknown;
		}
	}

	/**
	 * Describes one form input. It is Comparable, so a list of fields sorts by ascending order.
	 */
	public static class Field implements Serializable, Comparable<Field> {

		@JsonProperty("type")
		public String type;

		/**
		 * Holds the choices for a select field. Each Value pairs display text with an identifier.
		 */
		@JsonProperty("values")
		public List<Value> values;
		@JsonProperty("order")
		public int order;
		/**
		 * Takes its default from the string table, which is replaced when the JSON supplies a
		 * label.
		 */
		@JsonProperty("label")
		public String label = StringTable.getString(6856);

		/**
		 * Initialised from label at construction, before Jackson sets any properties, so it takes
		 * the string-table default. A JSON label alone does not change placeholder.
		 */
		@JsonProperty("placeholder")
		public String placeholder = label;

		@JsonProperty("optional")
		public boolean optional;

		public FieldType getType() {
			return FieldType.fromString(type);
		}

		@Override
		public int compareTo(Field field) {
			// Integer.compare avoids the overflow a subtraction could hit. Orders 5 and 2 give a
			// positive result, so the field with order 2 sorts first, and equal orders compare as
			// 0.
			return Integer.compare(this.order, field.order);
		}

		public enum FieldType implements Serializable {
			Textfield("textfield"),
			Number("number"),
			Password("password"),
			Email("email"),
			Select("select"),
			Unknown("unknown");

			public String id;

			FieldType(final String id) {
				this.id = id;
			}

			/**
			 * Uses the same lookup as Type.fromString: null or unlisted ids such as "date" give
			 * Unknown.
			 */
			public static FieldType fromString(String id) {
				for (final FieldType t : FieldType.values())
					if (t.id.equals(id))
						return t;
				return Unknown;
			}
		}
	}

	public static class Value implements Serializable {

		@JsonProperty("text")
		public String text;
		@JsonProperty("identifier")
		public String identifier;
	}

	public static class Footer implements Serializable {

		@JsonProperty("type")
		public String type;  // url | email

		/**
		 * Resolves the raw type. Only "email" and "url" are recognised; anything else, including
		 * null, gives FooterType.Unknown.
		 */
		public FooterType getType() {
			return FooterType.fromString(type);
		}

		@JsonProperty("error")
		public String error;
		@JsonProperty("url")
		public String url;
		@JsonProperty("email")
		public String email;
		@JsonProperty("subject")
		public String subject;
		@JsonProperty("body")
		public String body;
		@JsonProperty("title")
		public String title;

		public enum FooterType implements Serializable {
			Email("email"),
			Url("url"),
			Unknown("unknown");

			public String id;

			FooterType(final String id) {
				this.id = id;
			}

			public static FooterType fromString(String id) {
				for (final FooterType t : FooterType.values())
					if (t.id.equals(id))
						return t;
				return Unknown;
			}
		}
	}

	/**
	 * Holds flow-wide settings. allowNonUniqueEmail defaults to false when the key is absent.
	 */
	public static class Config implements Serializable {

		@JsonProperty("allow_non_unique_email")
		public boolean allowNonUniqueEmail;
	}
}
