package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CheckNumberResourceAccessor;

class DefaultCheckNumberFormatter extends CheckNumberFormatter
{
	public static final String RCS_ID = "$Header: DefaultCheckNumberFormatter.java 120.2.12020000.3 2013/02/15 18:10:49 devuser ship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
		"$Header: DefaultCheckNumberFormatter.java 120.2.12020000.3 2013/02/15 18:10:49 devuser ship $",
		"oracle.apps.fnd.i18n.common.text");

	/**
	 * <p> toWords rule 中, digit 扱いの Hashtable の key 名.
	 * toWords rule は
	 * <pre>
	 * m_ToWordsRule = Hashtable of "ruleName" => rules
	 *                  |
	 *                  v
	 *                 Hashtable of "INDEX_DATA" => Hashtable of "digit" => digitRules
	 *                                               |
	 *                                               v
	 *                                              RuleDefinition
	 *                              "LINES_DATA" => Vector of each row RuleDefinition
	 * </pre>
	 * のように構造化されている.
	 * </p>
	 */
	private static final Integer INDEX_DATA = new Integer(10);

	/**
	 * <p> toWords rule 中, LINE 扱いの Hashtable の key 名.
	 * toWords rule は
	 * <pre>
	 * m_ToWordsRule = Hashtable of "ruleName" => rules
	 *                  |
	 *                  v
	 *                 Hashtable of "INDEX_DATA" => Hashtable of "digit" => digitRules
	 *                                              |
	 *                                              v
	 *                                              RuleDefinition
	 *                              "LINES_DATA" => Vector of each row RuleDefinition
	 * </pre>
	 * のように構造化されている.
	 * </p>
	 */
	private static final Integer LINES_DATA = new Integer(20);

	/**
	 * <p> フォーマット結果をキャッシュする際のキャッシュサイズ </p>
	 */
	private static final int CACHE_SIZE = 1000;

	/**
	 * <p> デフォルトの rule 名 </p>
	 */
	private static final String DEFAULT_RULE_NAME = "default";

	/**
	 * <p> マイナスの rule 名 </p>
	 */
	private static final String NEGATIVE_RULE_NAME = "minus";

	/**
	 * <p> 小数点以下の数値の rule 名 </p>
	 */
	private static final String DECIMAL_RULE_NAME = "decimal";

	/**
	 * <p> 大文字・小文字のスタイル </p>
	 */
	private int m_CaseStyle;

	/**
	 * <p> 小数点以下の表記スタイル </p>
	 */
	private int m_DecimalStyle;

	/**
	 * <p> 整数部・小数部の表記のスタイル </p>
	 */
	private int m_IntegerStyle = 100;

	/**
	 * <p> 中国語フラグ </p>
	 */
	private boolean m_IsChinese = false;

	/**
	 * <p> 丸め処理モード </p>
	 */
	private int m_RoundingMode = 6;

	/**
	 * <p> 桁ごとの数値の位や値を String に変換する Hashtable. </p>
	 * <p> m_ToWordsRule は
	 * <pre>
	 * m_ToWordsRule = Hashtable of "ruleName" => rules
	 *                  |
	 *                  v
	 *                 Hashtable of "INDEX_DATA" => Hashtable of "digit" => digitRules
	 *                                              |
	 *                                              v
	 *                                               RuleDefinition
	 *                              "LINES_DATA" => Vector of each row RuleDefinition
	 * </pre>
	 * のように構造化されている.
	 * </p>
	 */
	private Hashtable m_ToWordsRule;

	/**
	 * <p> 定数やロケールごとの設定情報を提供するリソースアクセサ </p>
	 */
	private CheckNumberResourceAccessor m_Resource;

	/**
	 * <p> フォーマットにおけるデータを読み込む Locale </p>
	 */
	private Locale m_Locale;

	DefaultCheckNumberFormatter(Locale locale, int caseFlag)
	{
		init(locale, caseFlag);
	}

	public String format(BigDecimal bigDecimal, int fractionDigit)
	{
		// 与えられたBigDecimalが表現可能な整数の範囲を超えていないかチェック.
		if (bigDecimal.longValue() > Long.MAX_VALUE || bigDecimal.longValue() < Long.MIN_VALUE)
		{
			throw new IllegalArgumentException("The number given, " + bigDecimal.toString() +
				", is too big or too small. " +
				"The number has to be smaller than Long.MAX_VALUE, and bigger than Long.MIN_VALUE");
		}

		// roundingを処理し、整数部、小数部に分ける.
		BigDecimal rounded = applyRounding(bigDecimal, fractionDigit, m_RoundingMode);
		// longValue truncates toward zero, so the sign stays with the integer part and the
		// fraction is taken as an absolute value. For example, -12.34 gives integerValue -12 and
		// decimalPart 0.34.
		long integerValue = rounded.longValue();
		long decimalValue = 0;
		BigDecimal decimalPart = rounded.subtract(BigDecimal.valueOf(integerValue)).abs();
		if (decimalPart.signum() > 0)
		{
			// This scales the fraction to a whole count of fractionDigit places: 0.34 with 2 gives
			// 34, and 0.5 with 2 gives 50. A fraction finer than fractionDigit, such as 0.345 with
			// 2, leaves 34.5, which parseLong rejects.
			BigDecimal decimalLongValue = decimalPart.movePointRight(fractionDigit);
			try
			{
				decimalValue = Long.parseLong(decimalLongValue.toString());
			}
			catch (NumberFormatException e)
			{
				throw new IllegalArgumentException("The given number, " + bigDecimal.toString() +
					", has more decimal digit than the given precision.");
			}
		}

		// 整数部, 小数部をlongから文字列に変換.
		// StringBuffer => long から 文字列
		StringBuffer buffer = new StringBuffer();

		try
		{
			// Style 200 writes no integer words; only the decimal part is appended. Decimal style
			// 40 appends nothing for the fraction in either branch.
			if (m_IntegerStyle == 200)
			{
				if (fractionDigit > 0)
				{
					if (m_DecimalStyle != 40)
					{
						if (m_DecimalStyle == 20)
						{
							// 小数部の数値部分から文章表記への変換
							toWords(decimalValue, buffer, DECIMAL_RULE_NAME);
						}
						else if (m_DecimalStyle == 30)
						{
							// 小数部の値をそのまま表示.
							buffer.append(decimalValue);
						}
						else
						{
							// 分数表記
							toFraction(decimalValue, buffer, fractionDigit, m_DecimalStyle);
						}
					}
				}
				else
				{
					// 小数点以下の桁数と小数点以下の値が不一致の場合
					if (decimalValue != 0)
					{
						throw new IllegalArgumentException(
							"The given number has decimal value although the precision is 0.");
					}
				}
			}
			else
			{
				// 整数部の数値部分から文章表記への変換
				toWords(integerValue, buffer, DEFAULT_RULE_NAME);

				// 小数点以下の桁数と小数点以下の値チェック
				if (fractionDigit > 0 || m_IsChinese)
				{
					if (m_DecimalStyle != 40)
					{
						buffer.append(m_Resource.getAndData());
						if (m_DecimalStyle == 20)
						{
							// 小数部の数値部分から文章表記への変換
							toWords(decimalValue, buffer, DECIMAL_RULE_NAME);
						}
						else if (m_DecimalStyle == 30)
						{
							// 小数部の値をそのまま表示.
							buffer.append(decimalValue);
						}
						else
						{
							// 分数表記
							toFraction(decimalValue, buffer, fractionDigit, m_DecimalStyle);
						}
					}
				}
				else
				{
					// 小数点以下の桁数と小数点以下の値が不一致の場合
					if (decimalValue != 0)
					{
						throw new IllegalArgumentException(
							"The given number has decimal value although the precision is 0.");
					}
				}
			}
		}
		catch (Exception e)
		{
			// Every failure raised inside, including the IllegalArgumentException above, reaches
			// the caller as a RuntimeException carrying only the message.
			throw new RuntimeException(e.getMessage());
		}

		// 大文字・小文字の処理
		return applyCase(buffer.toString().trim());
	}

	public void setDecimalStyle(int type)
	{
		// This swaps the whole resource accessor, so the zero string, separator and DecimalFormat
		// symbols now come from the new one. m_ToWordsRule stays as built from the constructor's
		// resource. m_DecimalStyle takes the resource's value, not type itself.
		m_Resource = CheckNumberResourceAccessor.getInstance(m_Locale, type);
		m_DecimalStyle = m_Resource.getDecimalStyle();
	}

	public void setIntegerStyle(int type)
	{
		m_IntegerStyle = type;
	}

	public void setRoundingMode(int type)
	{
		m_RoundingMode = type;
	}

	/**
	 * <p> 初期化処理を行う </p>
	 * @param locale ロケール
	 * @param caseFlag 大文字小文字指定
	 */
	private void init(Locale locale, int caseFlag)
	{
		m_Locale = locale;
		m_CaseStyle = caseFlag;

		m_Resource = CheckNumberResourceAccessor.getInstance(locale);

		m_DecimalStyle = m_Resource.getDecimalStyle();

		// The Chinese handling in format and applyRule is decided by the language the resource
		// reports, not by the locale passed in.
		if ("zh".equals(m_Resource.getLocale().getLanguage()))
		{
			m_IsChinese = true;
		}

		Hashtable data = m_Resource.getRuleDefinition();

		try
		{
			// Rule strings are parsed here, so a malformed line fails construction with a
			// RuntimeException.
			initRule(data);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * <p> toWordsの rule を Hashtable 化する </p>
	 * <pre>
	 * m_ToWordsRule = Hashtable of "ruleName" => rules
	 *                  |
	 *                  v
	 *                 Hashtable of "INDEX_DATA" => Hashtable of "digit" => digitRules
	 *                                              |
	 *                                              v
	 *                                               RuleDefinition
	 *                              "LINES_DATA" => Vector of each row RuleDefinition
	 * </pre>
	 *
	 *
	 * @param data rule データ
	 * @exception Exception 例外
	 */
	private void initRule(Hashtable data)
		throws Exception
	{
		// 各 rule
		Hashtable toWordsRule = new Hashtable();

		Enumeration 		rules = data.keys();

		while (rules.hasMoreElements())
		{
			// rule 名
			String ruleName = (String) rules.nextElement();

			// 各 rule
			String[] rule = (String[]) data.get(ruleName);

			{
				Hashtable insideRuleMap = new Hashtable();
				toWordsRule.put(ruleName, insideRuleMap);

				Vector inLineRuleDefinitions = new Vector();
				Hashtable inDigitRuleDefinitionsMap = new Hashtable();

				insideRuleMap.put(LINES_DATA, inLineRuleDefinitions);
				insideRuleMap.put(INDEX_DATA, inDigitRuleDefinitionsMap);

				// それぞれの数の rule を末尾から一つづつ処理する
				for (int index = rule.length - 1; index >= 0; index --)
				{
					String oneRule = rule[index];

					RuleDefinition ruleDefinition = new RuleDefinition(oneRule, ruleName);

					// Lines are walked last to first, so LINES_DATA holds them reversed. toWords
					// scans it from the front and therefore tries the resource array's last line
					// first.
					inLineRuleDefinitions.addElement(ruleDefinition);

					// 桁ごとに処理するための Hashtable 処理
					Hashtable inDigitRuleDefinitions = (Hashtable)
						inDigitRuleDefinitionsMap.get(new Long(ruleDefinition.mDigit));

					if (inDigitRuleDefinitions == null)
					{
						inDigitRuleDefinitions = new Hashtable();
						inDigitRuleDefinitionsMap.put(
							new Long(ruleDefinition.mDigit), inDigitRuleDefinitions);
					}
					// Digit and number keys are both Long, and lookups must build Long keys too,
					// since an Integer key never equals a Long. When two lines share digit and
					// number, the later put wins, which after the reversed walk is the earlier
					// line in the array.
					inDigitRuleDefinitions.put(new Long(ruleDefinition.mNumber), ruleDefinition);
				}
			}
		}
		// The field is assigned only after every rule parsed, so a parse failure never leaves a
		// partial table in it.
		m_ToWordsRule = toWordsRule;
	}

	/**
	 * <p> long値を分数または桁埋めした数字表記に変換する </p>
	 * @param number long値
	 * @param sb フォーマット結果
	 * @param decimalPrecision 桁数
	 * @param decimalStyle 表示スタイル
	 */
	private void toFraction(long number, StringBuffer sb, int decimalPrecision, int decimalStyle)
	{
		String zero = m_Resource.getZeroString();

		// Style 10 writes the number, "/1", then decimalPrecision zeros: 5 at precision 2 gives
		// "5/100", unpadded. Zero instead gives decimalPrecision zero strings followed by "/100".
		// Other styles pad with the zero string to decimalPrecision places, so 5 at precision 3
		// gives two zero strings then "5". Precision 0 appends nothing.
		if (decimalStyle == 10)
		{
			if (decimalPrecision > 0)
			{
				if (number == 0)
				{
					// 小数部分が 0 の場合
					for (int index = 0; index < decimalPrecision; index ++)
					{
						sb.append(zero);
					}
					sb.append("/1");
					for (int index = 0; index < decimalPrecision; index ++)
					{
						sb.append("0");
					}
				}
				else
				{
					sb.append(Long.toString(number));
					sb.append("/1");
					for (int index = 0; index < decimalPrecision; index ++)
					{
						sb.append("0");
					}
				}
			}
		}
		else
		{
			if (decimalPrecision > 0)
			{
				if (number == 0)
				{
					for (int index = 0; index < decimalPrecision; index ++)
					{
						sb.append(zero);
					}
				}
				else
				{
					String intPart = Long.toString(number);
					// 数値の桁数が decimalPrecision 未満の場合は先頭をゼロで埋める : (012)
					if (intPart.length() < decimalPrecision)
					{
						for (int index = 0; index < (decimalPrecision - intPart.length());
							 index ++)
						{
							sb.append(zero);
						}
					}
					sb.append(intPart);
				}
			}
		}
	}

	/**
	 * <p> long値を対応する言語の文章表記に変換する </p>
	 * @param number long値
	 * @param sb フォーマット結果
	 * @param ruleName rule 名
	 * @exception Exception 例外
	 */
	private void toWords(long number, StringBuffer sb, String ruleName)
		throws Exception
	{
		// The minus rule receives the absolute value; any sign word comes from that rule's own
		// elements.
		if (number < 0)
		{
			// "マイナス" の処理
			toWords(0 - number, sb, NEGATIVE_RULE_NAME);
		}
		else
		{
			Hashtable digitRuleDefinitions = (Hashtable) m_ToWordsRule.get(ruleName);
			// A missing or empty rule set is an error rather than empty output.
			if (digitRuleDefinitions == null || digitRuleDefinitions.size() == 0)
			{
				throw new Exception("No rule is found: " + ruleName);
			}

			// 与えられた数値の桁位の取得
			int digit = countDigit(number);

			Hashtable digitRuleDefinitionMap = (Hashtable) digitRuleDefinitions.get(INDEX_DATA);
			// Exact lookup by digit count and value comes first. It finds resource lines and every
			// number below 1000 formatted earlier.
			Hashtable digitRuleDefinitionTable = (Hashtable) digitRuleDefinitionMap.get(new Long(digit));

			if (digitRuleDefinitionTable != null)
			{
				RuleDefinition ruleDefinition = (RuleDefinition) digitRuleDefinitionTable.get(new Long(number));
				if (ruleDefinition != null)
				{
					// 一回ルールを作った数値だったら
					if (ruleDefinition.mElems.mJustFormat)
					{
						// 文字列結果が存在していれば、そのままappend
						sb.append(ruleDefinition.mElems.mFormattedString);
					}
					else
					{
						// 置き換え
						RuleDefinition newRuleDefinition = ruleDefinition.cloneRuleDefinition();
						newRuleDefinition.mNumber = number;

						StringBuffer formattedString = new StringBuffer();
						// The template's elements drive formatting. Only the clone stores the
						// result, so the definition shared with LINES_DATA stays reusable for
						// other numbers.
						applyRule(formattedString, number, ruleDefinition.mPow, ruleDefinition.mElems);
						newRuleDefinition.mElems.mFormattedString = formattedString.toString();

						newRuleDefinition.mElems.mJustFormat = true;

						// 登録しているルールの更新
						digitRuleDefinitionTable.put(new Long(number), newRuleDefinition);

						// 上で結果を作ったことで、文字結果は存在する
						sb.append(newRuleDefinition.mElems.mFormattedString);
					}
					return;
				}
			}
			// 桁・数値に一致するルールが登録されていない場合は, line 毎の ruleDefinition のリストを使う.
			Vector lines = (Vector) digitRuleDefinitions.get(LINES_DATA);

			// The first line whose digit count and threshold are both at or below the number wins.
			// If no line qualifies, nothing is appended.
			for (int line = 0; line < lines.size(); line ++)
			{
				RuleDefinition ruleDefinition = (RuleDefinition) lines.elementAt(line);

				// numbersの桁数や数値が格納されている Definition の桁数や数値と同じ
				// Definition まで走査する。（これらのうえの Definition は使わない）
				if (digit >= ruleDefinition.mDigit && number >= ruleDefinition.mNumber)
				{
					// Only results below 1000 are memoized, which limits the cached values to
					// 0-999 per rule. Larger numbers are composed from rules on every call.
					if (number < 1000)
					{
						// フォーマット済結果文字列を作ったうえで登録
						if (digitRuleDefinitionTable == null)
						{
							digitRuleDefinitionTable = new Hashtable();
							digitRuleDefinitionMap.put(new Long(digit), digitRuleDefinitionTable);
						}

						RuleDefinition newRuleDefinition = ruleDefinition.cloneRuleDefinition();
						newRuleDefinition.mNumber = number;

						StringBuffer formattedString = new StringBuffer();
						applyRule(formattedString, number, ruleDefinition.mPow, ruleDefinition.mElems);
						newRuleDefinition.mElems.mFormattedString = formattedString.toString();
						newRuleDefinition.mElems.mJustFormat = true;

						digitRuleDefinitionTable.put(new Long(number), newRuleDefinition);

						sb.append(newRuleDefinition.mElems.mFormattedString);
						return;
					}
					else
					{
						// A line with a fixed formatted string appends it unchanged for every
						// number that matches it.
						if (ruleDefinition.mElems.mJustFormat)
						{
							// 文字列結果が存在していれば、そのままappend
							sb.append(ruleDefinition.mElems.mFormattedString);
						}
						else
						{
							// その場でルールを作って文字列結果をappend
							applyRule(sb, number, ruleDefinition.mPow, ruleDefinition.mElems);
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * <p> ルールを適用する </p>
	 * @param sb フォーマット結果
	 * @param number long値
	 * @param pow 位（百、千、などの総数）
	 * @param ruleDefElems ルール解析データサブセット
	 * @exception Exception 例外
	 */
	private void applyRule(StringBuffer sb, long number, long pow, RuleDefElems ruleDefElems)
		throws Exception
	{
		// A format rule replaces the split. With "#" the whole number goes through DecimalFormat,
		// e.g. "#,##0" on 1234567 gives 1,234,567 when the grouping symbol is a comma. Otherwise
		// the named rule spells the whole number between body and suffix.
		if (ruleDefElems.mHasFormatRule)
		{
			if (ruleDefElems.mFormatRuleName.indexOf("#") != -1)
			{
				// "#" を含む場合は DecimalFormat のパターンとして扱う
				sb.append(new java.text.DecimalFormat(ruleDefElems.mFormatRuleName, m_Resource.getDecimalFormatSymbols()).
						format(number));
			}
			else
			{
				sb.append(ruleDefElems.mPrefix);
				sb.append(ruleDefElems.mBody);
				toWords(number, sb, ruleDefElems.mFormatRuleName);
				sb.append(ruleDefElems.mSuffix);
			}
		}
		else
		{
			// Otherwise the number splits at pow: 1234 with pow 1000 sends 1 to the prefix rule
			// and 234 to the suffix rule. pow must be nonzero whenever either rule is present.
			// Without a suffix rule the remainder is not written.
			sb.append(ruleDefElems.mPrefix);
			if (ruleDefElems.mHasPrefixRule)
			{
				toWords(number / pow, sb, ruleDefElems.mPrefixRuleName);
			}
			sb.append(ruleDefElems.mBody);
			if (ruleDefElems.mHasSuffixRule)
			{
				// With omission on, an exact multiple such as 2000 with pow 1000 gets the
				// appendable suffix instead of remainder words.
				if (ruleDefElems.mIsOmitSuffix && (number % pow == 0))
				{
					sb.append(ruleDefElems.mAppendableSuffix);
				}
				else
				{
					sb.append(ruleDefElems.mOmmitableBeforeSuffix);

					// 中国語の時,
					if (m_IsChinese)
					{
						// 割った余りの桁数が pow の桁数より 2 桁以上小さい場合は "零" をつける
						if (countDigit(pow) - 1 > countDigit(number % pow))
						{
							// 中国語の「零」
							sb.append("\u96f6");
						}

					}

					toWords(number % pow, sb, ruleDefElems.mSuffixRuleName);
					sb.append(ruleDefElems.mOmmitableAfterSuffix);
				}
			}
			sb.append(ruleDefElems.mSuffix);
		}
	}

	/**
	 * <p> 大文字小文字の変換 </p>
	 * @param text 文字列
	 * @return String 大文字小文字を変更した文字列
	 */
	private String applyCase(String text)
	{
		String result  = text;
		// Style 10 uppercases only the first character and style 20 the whole text, both with
		// m_Locale's case rules. Other values leave the text as is, and empty text stays empty.
		switch(m_CaseStyle)
		{
			case 10 :
				if (result.length() > 1)
				{
					result =
						result.substring(0,1).toUpperCase(m_Locale) +
						result.substring(1,result.length());
				}
				else
				{
					result =
						result.toUpperCase(m_Locale);
				}
				break;

			case 20 :
				result =
					result.toUpperCase(m_Locale);
				break;

			default :
				break;
		}
		return result;
	}

	/**
	 * <p> 丸め処理を行う </p>
	 * @param value フォーマット対象
	 * @param fractionDigit Fractionの桁
	 * @param roundingMode 丸めモード
	 * @return BigDecimal 丸めた値
	 */
	private BigDecimal applyRounding(BigDecimal value, int fractionDigit, int roundingMode)
	{
		boolean positive = (value.signum() > 0);
		// The count handed to DigitList is integer digits plus fractionDigit: 123.456 with 2 gives
		// 3 + 2 = 5.
		int digit = countDigit(value.longValue());
		DigitList digs = new DigitList();
		digs.set(value, digit + fractionDigit, false, m_RoundingMode);
		return digs.getBigDecimal(positive);
	}

	/**
	 * <p> long値の桁数を数える </p>
	 * @param value long値
	 * @return int 桁数
	 */
	private int countDigit(long value)
	{
		String str_temp;
		// The sign is ignored and 0 counts as one digit: -45 gives 2, and 0 gives 1.
		if (value >= 0)
		{
			str_temp = Long.toString(value);
		}
		else
		{
			str_temp = Long.toString(0 - value);
		}
		return str_temp.length();
	}

	/**
	 * <p> ルール解析データ </p>
	 * <p> "number/pow/digit:elems" 形式の 1 行の rule を解析したもの.
	 * <ul>
	 * <li> mNumber : number 部分 </li>
	 * <li> mPow : pow 部分 </li>
	 * <li> mDigit : digit 部分 </li>
	 * <li> mElems : elems 部分の RuleDefElems </li>
	 * </ul>
	 * </p>
	 */
	private class RuleDefinition
	{
		/**
		 * <p> ルールが適用される最小の数値 </p>
		 */
		long mNumber;
		/**
		 * <p> 上位部分と下位部分に分ける際の除数 </p>
		 */
		long mPow;
		/**
		 * <p> ルールが適用される桁数 </p>
		 */
		long mDigit;
		/**
		 * <p> 個別の rule の要素部分の解析データ(RuleDefElems) </p>
		 */
		RuleDefElems mElems;

		/**
		 * <p> コンストラクタ </p>
		 * @param ruleSource 個別の行ごとの Rule String
		 * @param ruleName Rule 名（"default", "minus", "decimal"などである.）
		 */
		RuleDefinition(String ruleSource, String ruleName)
		{
			init(ruleSource, ruleName);
		}

		/**
		 * <p> Private コンストラクタ, クローン作成用 </p>
		 */
		private RuleDefinition()
		{
		}

		/**
		 * <p> 初期化処理 </p>
		 * <ul>
		 * <li>mNumber</li>
		 * <li>mPow</li>
		 * <li>mDigit</li>
		 * <li>RuleDefElems</li>
		 * の情報を構築する.
		 * @param ruleSource 個別の行ごとの Rule String
		 * @param ruleName Rule 名
		 */
		private void init(String ruleSource, String ruleName)
		{
			// ":" で条件部分と要素部分にわける
			StringTokenizer tokenizer = new StringTokenizer(ruleSource, ":");
			// Both tokens are required, so a line without ":" throws NoSuchElementException, and
			// text after a second ":" is ignored. Example: "100/100/3:..." gives number 100, pow
			// 100, digit 3, and each field must parse as a long.
			String conditions = tokenizer.nextToken();
			String elems = tokenizer.nextToken();

			// 条件部分 "number/pow/digit" を数字に。
			StringTokenizer conditionTokenizer = new StringTokenizer(conditions, "/");
			mNumber = Long.valueOf((String) (conditionTokenizer.nextElement()));
			mPow = Long.valueOf((String) (conditionTokenizer.nextElement()));
			mDigit = Long.valueOf((String) (conditionTokenizer.nextElement()));

			mElems = new RuleDefElems(elems, ruleName);
		}

		/**
		 * <p> RuleDefinition のクローンを作成する </p>
		 * @return RuleDefinition クローンデータ
		 */
		RuleDefinition cloneRuleDefinition()
		{
			RuleDefinition ruleDefinition = new RuleDefinition();
			ruleDefinition.mNumber = mNumber;
			ruleDefinition.mPow = mPow;
			ruleDefinition.mDigit = mDigit;
			// The elements are copied, so setting mFormattedString on the clone leaves the
			// template untouched.
			ruleDefinition.mElems = mElems.cloneRuleDefElems();
			return ruleDefinition;
		}

		/**
		 * <p> データ内容の取得 </p>
		 * @return String データ内容
		 */
		String printData()
		{
			String lineSeparator = System.getProperty("line.separator");

			StringBuffer output = new StringBuffer();
			output.append("number: '" + mNumber + "'" + lineSeparator);
			output.append("pow: '" + mPow + "'" + lineSeparator);
			output.append("digit: '" + mDigit + "'" + lineSeparator);
			output.append("elements:" + lineSeparator);
			mElems.printData(output);
			return output.toString();
		}
	}

	/**
	 * <p> ルール要素の解析データ </p>
	 * <p> ";" で区切られた要素を, 前後の "[" , "]" を除去したうえで順に
	 * prefix, prefixRuleName, body, suffixRuleName, ommitableBeforeSuffix,
	 * ommitableAfterSuffix, formatRuleName, appendableSuffix, isOmitSuffix,
	 * suffix, formattedString として保持する. </p>
	 */
	private class RuleDefElems
	{
		/**
		 * <p> 先頭に付ける文字列 </p>
		 */
		String mPrefix;
		/**
		 * <p> 上位部分 (number / pow) に適用する rule 名. 無い場合は "". </p>
		 */
		String mPrefixRuleName;
		/**
		 * <p> 上位部分の後に付ける文字列 </p>
		 */
		String mBody;
		/**
		 * <p> 下位部分 (number % pow) に適用する rule 名. 無い場合は "". </p>
		 */
		String mSuffixRuleName;
		/**
		 * <p> 下位部分を出力する場合にその前に付ける文字列 </p>
		 */
		String mOmmitableBeforeSuffix;
		/**
		 * <p> 下位部分を出力する場合にその後に付ける文字列 </p>
		 */
		String mOmmitableAfterSuffix;
		/**
		 * <p> 下位部分が省略された場合に付ける文字列 </p>
		 */
		String mAppendableSuffix;

		/**
		 * <p> format rule. "#" を含む場合は DecimalFormat のパターン, それ以外は rule 名 </p>
		 */
		String mFormatRuleName;

		boolean mIsOmitSuffix;

		/**
		 * <p> Suffix </p>
		 */
		String mSuffix;

		boolean mHasPrefixRule;

		boolean mHasSuffixRule;

		boolean mHasFormatRule;

		String mFormattedString;

		boolean mJustFormat;

		/**
		 * <p> コンストラクタ </p>
		 * @param elems 個別ルール内の要素部分
		 * @param parentName Rule 名
		 */
		RuleDefElems(String elems, String parentName)
		{
			init(elems, parentName);
		}

		/**
		 * <p> private コンストラクタ, クローン作成用 </p>
		 */
		private RuleDefElems()
		{
		}

		/**
		 * <p> 初期化処理 </p>
		 * @param elems 個別ルール内の要素部分
		 * @param parentName Rule 名
		 */
		private void init(String elems, String parentName)
		{
			// StringTokenizer skips empty tokens, so ";;" collapses into one separator. All 11
			// fields must be present, with "[]" for an empty one. Brackets also keep edge spaces,
			// e.g. "[ and ]" yields " and ".
			StringTokenizer tokenizer = new StringTokenizer(elems, ";");

			mPrefix = handleToken(tokenizer);
			mPrefixRuleName = handleToken(tokenizer);
			mBody = handleToken(tokenizer);
			mSuffixRuleName = handleToken(tokenizer);
			mOmmitableBeforeSuffix = handleToken(tokenizer);
			mOmmitableAfterSuffix = handleToken(tokenizer);
			mFormatRuleName = handleToken(tokenizer);
			mAppendableSuffix = handleToken(tokenizer);
			// Only "true", in any letter case, turns omission on.
			mIsOmitSuffix = Boolean.valueOf(handleToken(tokenizer)).booleanValue();
			mSuffix = handleToken(tokenizer);
			mFormattedString = handleToken(tokenizer);

			mHasPrefixRule = !("".equals(mPrefixRuleName));
			mHasSuffixRule = !("".equals(mSuffixRuleName));
			mHasFormatRule = !("".equals(mFormatRuleName));
			// A non-empty formatted string in the source marks the line as fixed text, appended
			// without applying the rule.
			mJustFormat = !("".equals(mFormattedString));
		}

		/**
		 * <p> 次のトークンを取り出し, 前後の "[" , "]" を除去する </p>
		 * @param tokenizer 文字列トークナイザ
		 * @return String
		 */
		private String handleToken(StringTokenizer tokenizer)
		{
			String result = tokenizer.nextToken();

			if (result.startsWith("[") && result.endsWith("]"))
			{
				result = result.substring(1, result.length() - 1);
			}
			return result;
		}

		/**
		 * <p> クローン処理 </p>
		 * @return RuleDefElems クローンデータ
		 */
		RuleDefElems cloneRuleDefElems()
		{
			RuleDefElems newRuleDefElems = new RuleDefElems();
			newRuleDefElems.mPrefix = mPrefix;
			newRuleDefElems.mPrefixRuleName = mPrefixRuleName;
			newRuleDefElems.mBody = mBody;
			newRuleDefElems.mSuffixRuleName = mSuffixRuleName;
			newRuleDefElems.mAppendableSuffix = mAppendableSuffix;
			newRuleDefElems.mOmmitableBeforeSuffix = mOmmitableBeforeSuffix;
			newRuleDefElems.mOmmitableAfterSuffix = mOmmitableAfterSuffix;
			newRuleDefElems.mFormatRuleName = mFormatRuleName;
			newRuleDefElems.mIsOmitSuffix = mIsOmitSuffix;
			newRuleDefElems.mSuffix = mSuffix;
			newRuleDefElems.mHasPrefixRule = mHasPrefixRule;
			newRuleDefElems.mHasSuffixRule = mHasSuffixRule;
			newRuleDefElems.mHasFormatRule =mHasFormatRule;
			newRuleDefElems.mFormattedString = mFormattedString;
			newRuleDefElems.mJustFormat = mJustFormat;
			return newRuleDefElems;
		}

		/**
		 * <p> データのダンプ </p>
		 * @param sb ダンプデータ
		 */
		void printData(StringBuffer sb)
		{
			String lineSeparator = System.getProperty("line.separator");
			sb.append("prefix: '" + mPrefix + "'" + lineSeparator);
			sb.append("prefixRuleName: '" + mPrefixRuleName + "'" + lineSeparator);
			sb.append("main: '" + mBody + "'" + lineSeparator);
			sb.append("suffixRuleName: '" + mSuffixRuleName + "'" + lineSeparator);
			sb.append("ommitableBeforeSuffix: '" + mOmmitableBeforeSuffix + "'" + lineSeparator);
			sb.append("ommitableAfterSuffix: '" + mOmmitableAfterSuffix + "'" + lineSeparator);
			sb.append("formatRuleName: '" + mFormatRuleName + "'" + lineSeparator);
			sb.append("appendableSuffix: '" + mAppendableSuffix + "'" + lineSeparator);
			sb.append("isOmitSuffix: '" + mIsOmitSuffix + "'" + lineSeparator);
			sb.append("suffix: '" + mSuffix + "'" + lineSeparator);
			sb.append("hasPrefixRule: " + mHasPrefixRule + lineSeparator);
			sb.append("hasSuffixRule: " + mHasSuffixRule + lineSeparator);
			sb.append("hasFormatRule: " + mHasFormatRule + lineSeparator);
			sb.append("formattedString: " + mFormattedString + lineSeparator);
			sb.append("justFormat?: " + mJustFormat + lineSeparator);
		}
	}
}
