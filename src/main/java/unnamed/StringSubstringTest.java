package unnamed;

import com.garlaro.benchmark.tests.Test00string;

/**
 * Takes every prefix of a fixed string, one substring call per length.
 */
public final class StringSubstringTest extends BenchmarkTest {
    public StringSubstringTest(Test00string owner) {
    }

    protected final void run() {
        // Runs from length 1 up to length-1, so the empty prefix and the whole string are never
        // taken. The string is inlined in both the bound and the body, so both copies must stay
        // identical or the loop runs past the end of the shorter one. Each substring result is
        // discarded; only the call cost counts.
        for (int i = 1; i
                < "Lorem:ipsum:dolor:sit:amet,:consectetur:adipiscing:elit.:Nam:viverra:viverra:tincidunt.:Vivamus:magna:diam,:tincidunt:eu:varius:vel,:ultrices:sit:amet:libero.:Proin:eu:tellus:sed:nulla:porttitor:volutpat:in:suscipit:nulla.:Aenean:fermentum:sodales:mollis.:Vivamus:eget:magna:erat.:Cras:nisl:nisi,:interdum:varius:egestas:vel,:elementum:eget:nisl.:Praesent:et:nulla:rutrum:dolor:hendrerit:congue.:Aliquam:sollicitudin:semper:massa,:eget:commodo:mi:aliquet:vel.:Quisque:ac:sem:eu:nulla:lobortis:aliquet:eu:a:enim.:Praesent:consequat:tempus:posuere.:Nam:placerat:ornare:lectus.:Nullam:ultrices:egestas:sapien,:sit:amet:mattis:metus:suscipit:vel.:Nunc:vitae:enim:eget:felis:pretium:tristique.:Nulla:est:magna,:aliquet:sed:lacinia:placerat,:tristique:et:sem.:Donec:ac:ipsum:vel:ante:blandit:dignissim:sed:in:lorem.:Cras:lobortis:porttitor:metus,:eget:feugiat:dui:placerat:in.:Vivamus:fringilla:tortor:lacinia:lectus:vehicula:gravida.:Donec:tempus:interdum:tortor:at:tincidunt.:Curabitur:id:mi:lorem,:non:vulputate:nunc.:Donec:erat:metus,:gravida:non:tincidunt:ac,:accumsan:eget:elit.:Praesent:at:magna:eget:sapien:blandit:ultricies:eget:vel:elit.:Donec:convallis:lorem:vel:justo:gravida:fringilla.:In:hac:habitasse:platea:dictumst.:Morbi:viverra,:felis:non:laoreet:molestie,:nibh:est:laoreet:nunc,:volutpat:molestie:ante:nisl:at:sapien.:Pellentesque.:"
                .length(); i++) {
            "Lorem:ipsum:dolor:sit:amet,:consectetur:adipiscing:elit.:Nam:viverra:viverra:tincidunt.:Vivamus:magna:diam,:tincidunt:eu:varius:vel,:ultrices:sit:amet:libero.:Proin:eu:tellus:sed:nulla:porttitor:volutpat:in:suscipit:nulla.:Aenean:fermentum:sodales:mollis.:Vivamus:eget:magna:erat.:Cras:nisl:nisi,:interdum:varius:egestas:vel,:elementum:eget:nisl.:Praesent:et:nulla:rutrum:dolor:hendrerit:congue.:Aliquam:sollicitudin:semper:massa,:eget:commodo:mi:aliquet:vel.:Quisque:ac:sem:eu:nulla:lobortis:aliquet:eu:a:enim.:Praesent:consequat:tempus:posuere.:Nam:placerat:ornare:lectus.:Nullam:ultrices:egestas:sapien,:sit:amet:mattis:metus:suscipit:vel.:Nunc:vitae:enim:eget:felis:pretium:tristique.:Nulla:est:magna,:aliquet:sed:lacinia:placerat,:tristique:et:sem.:Donec:ac:ipsum:vel:ante:blandit:dignissim:sed:in:lorem.:Cras:lobortis:porttitor:metus,:eget:feugiat:dui:placerat:in.:Vivamus:fringilla:tortor:lacinia:lectus:vehicula:gravida.:Donec:tempus:interdum:tortor:at:tincidunt.:Curabitur:id:mi:lorem,:non:vulputate:nunc.:Donec:erat:metus,:gravida:non:tincidunt:ac,:accumsan:eget:elit.:Praesent:at:magna:eget:sapien:blandit:ultricies:eget:vel:elit.:Donec:convallis:lorem:vel:justo:gravida:fringilla.:In:hac:habitasse:platea:dictumst.:Morbi:viverra,:felis:non:laoreet:molestie,:nibh:est:laoreet:nunc,:volutpat:molestie:ante:nisl:at:sapien.:Pellentesque.:"
                    .substring(0, i);
        }
    }
}
