/*
 * Retrofit interface whose one call fetches a single Quote with a GET on the relative path
 * "random".
 */
package com.obbetix.kegel.quotes;

import com.obbetix.kegel.objects.Quote;

import retrofit2.Call;
import retrofit2.http.GET;

public interface QuotesService {
    @GET("random")
    Call<Quote> getRandomQuote();
}
